/*
 * Routes one user deletion outcome to UsersResultCallback: mode chooses once whether value is a
 * ResponseBody for onSuccess or a Throwable converted by owner for onError, and nothing is
 * returned but Unit.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.users.ui.UsersResultCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class DeleteUserHandler(
    private val owner: MyAlarmRepository,
    private val callback: UsersResultCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Logging and the callback both follow this cast, so a wrong type or a null stops
                // before either runs.
                val success = value as ResponseBody
                LogHelper.logResult("TRY deleteUser result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR deleteUser WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
