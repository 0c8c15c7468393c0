/*
 * Reports the outcome of operatorAccessWhenAlarm to an ApiCallback. The success kind hands the
 * unparsed ResponseBody to onSuccess. Every other kind logs the throwable under client.tag and
 * gives onError its client.toResponseError conversion. Each instance serves as an (Any?) -> Any?
 * function bound to one kind.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.dialog.ApiCallback
import okhttp3.ResponseBody

// kind 0 handles the request result, any other kind handles the failure
class OperatorAccessHandler(
    val client: MyAlarmRepository,
    val callback: ApiCallback,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                // A null body passes this cast and is handed to logResult, then fails the !! on
                // the callback line with NullPointerException.
                val success = result as ResponseBody?
                LogHelper.logResult(
                    "TRY operatorAccessWhenAlarm result - ",
                    success,
                    client.tag,
                    success,
                )
                callback.onSuccess(success!!)
            }

            else -> {
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR operatorAccessWhenAlarm WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                // The callback never sees the raw throwable, only the error object that
                // client.toResponseError returns for it.
                callback.onError(client.toResponseError(error))
            }
        }
        // Returns the same Unit whichever branch ran.
        return Unit
    }
}
