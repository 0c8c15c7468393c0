/*
 * Routes the result of an arm or disarm request to an ArmDisarmCallback. invoke casts the event to
 * the type its fixed kind expects, logs it and passes it on. Because kind is fixed per instance,
 * success and failure each need their own instance.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.ArmResponse
import monitoring.ArmDisarmCallback

// kind 0 handles a successful response, any other value an error.
class ArmDisarmHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: ArmDisarmCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                // A kind 0 instance that is given a Throwable fails here with ClassCastException.
                val state = event as ArmResponse
                with(repository) {
                    Log.v(tag, "TRY armDisarm result - $state")
                    callback.onSuccess(state)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    LogHelper.logError("ERROR armDisarm WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        // Callers always get Unit, whichever branch ran.
        return Unit
    }
}
