package app.network

import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.UpdateUserPreferencesResponse
import ru.renrador.myalarm.network.input.UserObject
import ru.renrador.myalarm.ui.users.UsersViewModel

/**
 * A pending part access update of a [UsersViewModel]: protocol is the view model, code the part
 * number and message the caller's callback.
 */
class StatusLine : ResultCallback<Any> {

    val kind: Int
    var protocol: Any? = null
    var code: Int = 0
    var message: Any? = null

    constructor(code: Int, protocol: Any?, kind: Int, message: Any?) {
        this.kind = kind
        this.protocol = protocol
        this.code = code
        this.message = message
    }

    /**
     * A 409 reply shows a fixed resource string, and any other error shows the server's message.
     * Loading is cleared before the () -> Any? in message runs.
     */
    override fun onError(error: ResponseError) {
        val viewModel = protocol as UsersViewModel
        val errorEvent = viewModel.messageEvent
        if (error.code == 409) {
            val string = App.appResources?.getString(2132017346)
            errorEvent.value = HandledEvent(string!!)
        } else {
            errorEvent.value = HandledEvent(error.message)
        }
        viewModel.isLoading.set(false)
        (message as () -> Any?).invoke()
    }

    /**
     * Sets has_access on the part whose number equals code. If no part matches, the same
     * UserObject is still written back.
     */
    override fun onSuccess(data: Any) {
        val response = data as UpdateUserPreferencesResponse
        val viewModel = protocol as UsersViewModel
        // A null user object means nothing is updated.
        val value = viewModel.errorEvent.value as UserObject?
        if (value != null) {
            val part = value.parts.firstOrNull { it.number == code }
            if (part != null) {
                part.has_access = response.access
            }
            viewModel.errorEvent.value = value
        }
    }
}
