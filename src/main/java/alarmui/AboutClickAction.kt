/*
 * Dispatches taps on the about screen by the kind fixed at construction: 0 goes back, 1 opens the
 * service site in a browser, and any other value opens support. Support is a web link when the
 * default language is "ru" and a WhatsApp chat otherwise. Every branch except going back logs an
 * analytics event through App.instance before it starts its intent.
 */
package alarmui

import ru.renrador.myalarm.App

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import java.util.Locale
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.AboutActivity

class AboutClickAction(
    private val activity: AboutActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> {
                App.instance.logEvent("about_service_site_tapped")
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(activity.getString(R.string.link_about_service_site))
                activity.startActivity(browserIntent)
            }
            else -> if (Locale.getDefault().language == "ru") {
                App.instance.logEvent("about_service_support_tapped")
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(activity.getString(R.string.link_about_service_support))
                activity.startActivity(browserIntent)
            } else {
                // Outside the Russian locale the same resource holds a WhatsApp phone number
                val whatsappNumber = activity.getString(R.string.link_about_service_support)
                App.instance.logEvent("about_service_whatsapp_tapped")
                val uriString = "https://api.whatsapp.com/send?phone=$whatsappNumber"

                try {
                    // getPackageInfo throws when no package with that name is installed, which
                    // sends control to the toast instead of opening the chat. The catch also takes
                    // any exception thrown by startActivity.
                    activity.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uriString)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.link_about_service_whatsapp_no_app), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
