/*
 * Reports the result of a grant-access request to a UsersResultCallback and lowers the app's
 * counting idling resource once per call. invoke takes its branch from the kind fixed at
 * construction.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import android.util.Log
import ru.renrador.myalarm.network.input.GrantAccessResponse
import app.users.ui.UsersResultCallback

// kind 0 handles a successful response, any other value an error.
class GrantAccessHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: UsersResultCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                val change = event as GrantAccessResponse
                with(repository) {
                    // Both branches decrement before anything else, so the counter drops once per
                    // event, success or error, and before the callback runs.
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY grantAccess result - $change")
                    callback.onSuccess(change)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    App.CountingIdlingResourceSingleton.decrement()
                    LogHelper.logError("ERROR grantAccess WITH CODE - ", throwable.message, tag, throwable)
                    // Errors are logged together with the Throwable, then converted by
                    // toResponseError.
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
