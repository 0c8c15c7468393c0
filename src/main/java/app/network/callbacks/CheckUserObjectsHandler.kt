/*
 * Passes the outcome of checkUserObjectsBeforeDelete to a TaggedCallback. The success kind sends
 * the result list to onSuccess. Any other kind logs the throwable and sends its
 * client.toResponseError conversion to onError. Instances act as (Any?) -> Any? functions and
 * always return Unit.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.dispatch.TaggedCallback

// kind 0 handles the request result, any other kind handles the failure
class CheckUserObjectsHandler(
    val client: MyAlarmRepository,
    val callback: TaggedCallback,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast is to a non-null List<*>, so null throws here instead of reaching the
                // callback. Element types are not checked, and an empty list is forwarded
                // unchanged.
                val success = result as List<*>
                Log.v(client.tag, "TRY checkUserObjectsBeforeDelete result - $success")
                callback.onSuccess(success)
            }

            else -> {
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR getUserCode WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                callback.onError(client.toResponseError(error))
            }
        }
        return Unit
    }
}
