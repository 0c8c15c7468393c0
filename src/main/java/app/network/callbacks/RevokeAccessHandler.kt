package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.actuator.ActuatorSwitchCallback
import okhttp3.ResponseBody

// Erased lambda adapter.
class RevokeAccessHandler(
    val repository: MyAlarmRepository,
    val callback: ResultCallback<Any>,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * kind 0 expects the response (an actuator's raw body, or a user's RevokeAccessResponse) and
     * passes it to both the log and the callback. Any
     * other kind expects a Throwable that is mapped to ResponseError.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> run { val it = p1!!
                LogHelper.logResult("TRY revokeAccessToActuator result - ", it, repository.tag, it)
                callback.onSuccess(it)
            }
            else -> run { val it = p1 as Throwable
                LogHelper.logError("ERROR revokeAccessToActuator WITH CODE - ", it.message, repository.tag, it)
                callback.onError(repository.toResponseError(it))
            }
        }
        return Unit
    }
}
