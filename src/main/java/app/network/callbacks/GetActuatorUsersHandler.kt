/*
 * Delivers one result of fetching an actuator's users to DelegatingCallback; success carries a
 * parsed GetActuatorUsersResponse rather than a body, mode picks the branch, and actuatorId is
 * used only in the log lines.
 */
package app.network.callbacks

import android.util.Log
import app.support.DelegatingCallback
import ru.renrador.myalarm.network.input.GetActuatorUsersResponse

// mode 0 handles a successful response, any other mode handles an error
internal class GetActuatorUsersHandler(
    private val owner: MyAlarmRepository,
    private val actuatorId: Int,
    private val callback: DelegatingCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as GetActuatorUsersResponse?
                Log.v(owner.tag, "GetActuatorsUsers $actuatorId result - $success")
                // A null response is logged as null, then !! throws before onSuccess.
                callback.onSuccess(success!!)
            }
            else -> {
                val failure = value as Throwable
                Log.e(owner.tag, "ERROR GetActuatorsUsers $actuatorId WITH CODE - ${failure.message}")
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
