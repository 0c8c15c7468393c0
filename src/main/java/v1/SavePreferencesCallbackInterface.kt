package v1

import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.SharedParams
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel

/**
 * Result of saving an actuator's shared params (kind 6: target is the ActuatorListViewModel).
 * Success reloads the saved actuator (its load then closes the edit screen) and the list; an error
 * puts oldParams back and shows the message.
 */
class SavePreferencesCallbackInterface(val kind: Int, val target: Any, val oldParams: SharedParams?) : ResultCallback<Any> {

    override fun onSuccess(data: Any) {
        (target as ActuatorListViewModel).run {
            isLoading.set(false)
            loadActuatorSettings(true, false)
            loadActuators(false)
        }
        App.CountingIdlingResourceSingleton.decrement()
    }

    override fun onError(error: ResponseError) {
        (target as ActuatorListViewModel).run {
            isLoading.set(false)
            actuator.get()?.let { it.shared_params = oldParams; actuator.notifyChange() }
            events.value = HandledEvent(error.message)
        }
        App.CountingIdlingResourceSingleton.decrement()
    }
}
