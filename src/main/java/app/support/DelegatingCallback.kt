/*
 * Delivers the outcome of a request for actuator users to an ActuatorListViewModel: success
 * publishes the user list, an error publishes its message as a one-time event, and both paths
 * clear the loading flag.
 */
package app.support

import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.network.input.GetActuatorUsersResponse
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel
import ru.renrador.myalarm.ui.base.BaseViewModel

class DelegatingCallback : ResultCallback<Any> {
    val target: Any

    constructor(target: Any) {
        this.target = target
    }

    override fun onError(error: ResponseError) {
        // The cast throws ClassCastException if target is any other type.
        val viewModel = target as ActuatorListViewModel
        viewModel.events.setValue(HandledEvent(error.message))
        viewModel.loading.set(false)
    }

    override fun onSuccess(data: Any) {
        // After this cast, data is smart-cast, so users can be read directly.
        data as GetActuatorUsersResponse
        target as ActuatorListViewModel
        target.settingsUpdated.value = data.users
        target.loading.set(false)
    }

}
