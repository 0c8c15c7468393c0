/*
 * Handles the response to a request started by toggling a SwitchMaterial. Success only casts the
 * body to ResponseBody. Failure flips the switch back and posts the error message. Both mode
 * branches do the same thing.
 */
package app.actuator

import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import com.google.android.material.switchmaterial.SwitchMaterial
import okhttp3.ResponseBody
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel

// Reverts the switch when the actuator request fails.
class ActuatorSwitchCallback(
    private val switch: SwitchMaterial,
    private val viewModel: ActuatorListViewModel,
    private val mode: Int,
) : ResultCallback<Any> {
    override fun onSuccess(data: Any) {
        when (mode) {
            0 -> {
                data as ResponseBody
            }
            else -> {
                data as ResponseBody
            }
        }
    }

    override fun onError(err: ResponseError) {
        when (mode) {
            0 -> {
                // The switch already shows the user's new state, so flipping it restores the
                // previous one. A switch turned on reverts to off.
                switch.isChecked = !switch.isChecked
                // Code 410 reverts the switch silently, without an event.
                if (err.code != 410) {
                    viewModel.events.value = HandledEvent(err.message)
                }
            }
            else -> {
                switch.isChecked = !switch.isChecked
                if (err.code != 410) {
                    viewModel.events.value = HandledEvent(err.message)
                }
            }
        }

    }

}
