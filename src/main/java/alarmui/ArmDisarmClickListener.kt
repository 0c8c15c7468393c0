/*
 * Handles clicks on the arm/disarm info screen: kind 0 goes back, and any other kind finishes this
 * screen and then starts profile settings.
 */
package alarmui

import android.content.Intent
import android.view.View
import ru.renrador.myalarm.ui.main.AboutArmDisarmActivity
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity

class ArmDisarmClickListener(
    private val activity: AboutArmDisarmActivity,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> {
                activity.finish()
                activity.startActivity(Intent(activity, ProfileSettingsActivity::class.java))
            }
        }
    }
}
