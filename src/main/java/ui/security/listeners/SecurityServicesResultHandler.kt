/*
 * Applies values observed on the security services screen, acting as a function so it can be
 * passed wherever (Any?) -> Unit is expected. With SOURCE_EXCEPTION it shows the event's text as a
 * toast; with any other source it treats the value as the company phone number.
 */
package ui.security.listeners

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.security_services.SecurityServicesActivity

class SecurityServicesResultHandler(private val activity: SecurityServicesActivity, private val source: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(source) {
            SOURCE_EXCEPTION -> {
                val eventCode = (value as HandledEvent<String?>).peekContent()
                // A null event text shows no toast.
                eventCode?.let { activity.showToast(it) }
            }
            else -> {
                val phone = value as String?
                if(phone?.isNotEmpty() == true) {
                    activity.phoneNumber = phone
                    activity.binding.tvSecurityCompanyPhone.setOnClickListener(
                        SecurityServicesClickListener(activity, SecurityServicesClickListener.DIAL)
                    )
                }
            }
        }
    }

    companion object {
        const val SOURCE_EXCEPTION = 0
    }
}
