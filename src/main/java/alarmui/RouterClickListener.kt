/*
 * Handles clicks on the old routers screen: kind 0 goes back, and any other kind logs a tap event
 * with an empty bundle and then opens a fixed web address through ACTION_VIEW.
 */
package alarmui

import ru.renrador.myalarm.App

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import ru.renrador.myalarm.ui.main.OldRoutersActivity

class RouterClickListener(
    private val activity: OldRoutersActivity,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> {
                App.instance.logEventWithParams("videorouter_app_button_tapped", Bundle())
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/android-routers")))
            }
        }
    }
}
