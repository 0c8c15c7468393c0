package app.network.callbacks

import app.core.AppLogger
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
                // The cast rejects null with ClassCastException, so onSuccess always gets a
                // ResponseBody.
                val success = value as ResponseBody
                AppLogger.f("TRY deleteUser result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                AppLogger.e("ERROR deleteUser WITH CODE - ", failure.message, owner.tag, failure)
                // onError receives the result of owner.toResponseError, never the raw throwable.
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
