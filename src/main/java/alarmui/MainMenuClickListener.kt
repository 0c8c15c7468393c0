/*
 * Handles clicks on main-screen menu entries, with action choosing the response. Action 0 opens
 * the app's store listing, and actions 1 and 2 delegate to the activity. Any other value opens
 * profile settings, but only when user info is loaded, and it logs an analytics event first.
 */
package alarmui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View


import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity

class MainMenuClickListener(val activity: MainActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Prefer the Play Store app, fall back to the web page when it is missing
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.packageName)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // This runs only when no installed app handles the market: URI. The web URL
                    // carries the same package name.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        )
                    )
                }
            }
            1 -> activity.appUpdateManager.completeUpdate()
            2 -> activity.openMarketOrStore()
            else -> {
                // Without user info the tap does nothing: it neither logs nor navigates.
                if (DataModel.userInfo != null) {
                    App.instance.logEvent("app_settings_button_tapped")
                    activity.startActivity(Intent(activity, ProfileSettingsActivity::class.java))
                }
            }
        }
    }

}
