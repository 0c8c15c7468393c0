/*
 * Result callback for object-screen requests, where kind picks the request: 0 for security
 * services, 1 for the older camera list, and any other value for the panic button. Successes set
 * user properties or refresh status on the ObjectViewModel. Failures are posted to its errorEvent
 * wrapped in HandledEvent, and for kind 1 and the panic button a 403 becomes a localized message.
 */
package alarmui

import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.OldCameras
import ru.renrador.myalarm.network.input.SecurityServices
import ru.renrador.myalarm.ui.main.ObjectViewModel

class ObjectActionCallback(
    private val viewModel: ObjectViewModel,
    private val kind: Int
) : ResultCallback<Any> {
    override fun onError(error: ResponseError) {
        when (kind) {
            0 -> viewModel.errorEvent.value = HandledEvent(error.message)
            // A 403 shows the generic forbidden string, while every other code passes the server
            // message through.
            1 -> if (error.code == 403) {
                viewModel.errorEvent.value = HandledEvent(App.appResources?.getString(R.string.forbidden)!!)
            } else viewModel.errorEvent.value = HandledEvent(error.message)
            else -> {
                val params = Bundle()
                // The code is logged before the message is chosen, so every panic failure is
                // recorded whatever its code.
                params.putInt("error", error.code)

                App.instance.logEventWithParams("panic_button_error", params)

                if (error.code == 403) {
                    viewModel.errorEvent.value = HandledEvent(App.appResources!!.getString(R.string.alert_panic_forbidden_error))
                } else {
                    viewModel.errorEvent.value = HandledEvent(error.message)
                }
            }
        }
    }

    override fun onSuccess(any: Any) {
        with(viewModel) {
            when (kind) {
                0 -> {
                    val services = any as SecurityServices
                    if (services.company != null) {
                        App.instance.setUserProperty("curr_obj_s\u0441_name", services.company!!.name!!)
                    }
                }
                1 -> {
                    val cameras = any as OldCameras
                    App.instance.setUserProperty("curr_obj_router_count", cameras.cameras.size.toString())
                    // The menu keeps its own copy of the response list; object info is reapplied
                    // only if it has already loaded.
                    listView!!.setOldCameras(cameras)
                }
                else -> {
                    App.instance.logEvent("panic_button_success")
                    // After a successful panic request the status is reloaded from the server, not
                    // changed locally.
                    refreshStatus()
                }
            }
        }
    }
}
