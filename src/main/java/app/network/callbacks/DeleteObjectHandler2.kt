/*
 * Reports a deleteObject call's outcome to an ApiCallback, with one instance per kind used as an
 * (Any?) -> Any? function. The success kind forwards the raw ResponseBody. Any other kind logs the
 * throwable and passes client.toResponseError's conversion to onError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.dialog.ApiCallback
import okhttp3.ResponseBody

// kind 0 handles the request result, any other kind handles the failure
class DeleteObjectHandler2(
    val client: MyAlarmRepository,
    val callback: ApiCallback,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                // The body goes to LogHelper.logResult twice, once as the value and once as the
                // last argument. That call runs before the !!, so a null body reaches logResult
                // before onSuccess throws.
                val success = result as ResponseBody?
                LogHelper.logResult(
                    "TRY deleteObject result - ",
                    success,
                    client.tag,
                    success,
                )
                callback.onSuccess(success!!)
            }

            else -> {
                // A failure kind expects a Throwable; any other result type throws
                // ClassCastException before logging.
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR deleteObject WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }
        }
        // Every branch ends here with the same Unit.
        return Unit
    }
}
