/*
 * Handles taps on the security services screen by action code: going back, opening the website or
 * email address shown on screen, or dialling the company phone. Every action except back logs an
 * analytics event before starting the matching activity.
 */
package ui.security.listeners

import ru.renrador.myalarm.App

import android.content.Intent
import android.net.Uri
import android.view.View
import ru.renrador.myalarm.ui.security_services.SecurityServicesActivity

class SecurityServicesClickListener(private val activity: SecurityServicesActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_BACK -> activity.onBackPressed()
            ACTION_OPEN_SITE -> {
                App.instance.logEvent("security_services_website_button_tapped")
                // The address is taken from the displayed website text and parsed as it stands.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.binding.tvWebsite.text.toString()))
                activity.startActivity(intent)
            }
            ACTION_OPEN_MAIL -> {
                App.instance.logEvent("security_services_email_button_tapped")
                val intent =
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", activity.binding.tvEmail.text.toString(), null)
                    )
                activity.startActivity(intent)
            }
            else -> {
                // Any code other than 0 to 2, including DIAL, dials. phoneNumber must already be
                // set, or the !! throws.
                App.instance.logEvent("security_services_call_button_tapped")
                val phone = activity.phoneNumber!!
                activity.dialPhone(phone)
            }
        }
    }

    companion object {
        const val ACTION_OPEN_MAIL = 0
        const val ACTION_OPEN_SITE = 1
        const val ACTION_BACK = 2
        const val DIAL = 3
    }
}
