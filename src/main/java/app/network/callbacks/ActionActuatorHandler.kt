/*
 * Routes one result of an actuator action request to ActuatorCallback; mode, fixed at
 * construction, decides whether value is read as a ResponseBody or a Throwable, and owner supplies
 * the log tag and the error conversion.
 */
package app.network.callbacks

import android.util.Log
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class ActionActuatorHandler(
    private val owner: MyAlarmRepository,
    private val actuatorId: Int,
    private val callback: ActuatorCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody?
                Log.v(owner.tag, "TRY actionActuator $actuatorId result - $success")
                // A null body is still logged, then !! throws before onSuccess runs.
                callback.onSuccess(success!!)
            }
            else -> {
                val failure = value as Throwable
                Log.e(owner.tag, "ERROR actionActuator $actuatorId WITH CODE - ${failure.message}")
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
