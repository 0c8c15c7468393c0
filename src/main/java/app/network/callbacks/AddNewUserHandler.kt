/*
 * Passes the outcome of the add-new-user request to a UserPhotoCallback. Each handler is built
 * with a fixed kind and is invoked once with either the response or the throwable. It logs that
 * value under client.tag and then forwards it. It implements the (Any?) -> Any? function type, so
 * it can be passed where a lambda is expected.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.AddNewUserResponse
import app.users.ui.UserPhotoCallback

// kind 0 handles the request result, any other kind handles the failure
class AddNewUserHandler(
    val client: MyAlarmRepository,
    val callback: UserPhotoCallback,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                // The nullable cast accepts null, but the !! below then throws
                // NullPointerException, so onSuccess only ever receives a non-null response.
                val success = result as AddNewUserResponse?
                Log.v(client.tag, "TRY addNewUser result - $success")
                callback.onSuccess(success!!)
            }

            else -> {
                // A non-Throwable result with a failure kind throws ClassCastException here,
                // before anything is logged.
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR addNewUser WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                // onError receives whatever client.toResponseError builds from the throwable, not
                // the throwable itself.
                callback.onError(client.toResponseError(error))
            }
        }
        return Unit
    }
}
