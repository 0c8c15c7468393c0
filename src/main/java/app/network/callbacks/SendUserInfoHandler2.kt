/*
 * Forwards the result of sendUserInfo to a UsersResultCallback. The success kind passes the
 * ResponseBody to onSuccess, and any other kind logs the throwable and reports its
 * client.toResponseError conversion through onError. A handler is created per kind and is invoked
 * as an (Any?) -> Any? function with the single outcome value.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import okhttp3.ResponseBody
import app.users.ui.UsersResultCallback

// kind 0 handles the request result, any other kind handles the failure
class SendUserInfoHandler2(
    val client: MyAlarmRepository,
    val callback: UsersResultCallback,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                // The nullable cast lets null reach logResult, but the !! on the callback line
                // then throws, so onSuccess never gets null.
                val success = result as ResponseBody?
                LogHelper.logResult(
                    "TRY sendUserInfo result - ",
                    success,
                    client.tag,
                    success,
                )
                callback.onSuccess(success!!)
            }

            else -> {
                // Only a Throwable is valid here; any other value throws ClassCastException before
                // the error is logged or reported.
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR sendUserInfo WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }
        }
        // The return value is always Unit, whichever branch ran.
        return Unit
    }
}
