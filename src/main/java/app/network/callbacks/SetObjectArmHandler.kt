/*
 * Delivers one arm request outcome to ArmCallback: success carries an ArmResponse logged with
 * Log.v, and failure carries a Throwable logged through LogHelper and converted by owner; mode
 * picks the branch.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import alarmui.ArmCallback
import ru.renrador.myalarm.network.input.ArmResponse

// mode 0 handles a successful response, any other mode handles an error
internal class SetObjectArmHandler(
    private val owner: MyAlarmRepository,
    private val callback: ArmCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ArmResponse?
                Log.v(owner.tag, "TRY setObjectArm result - $success")
                // A null ArmResponse is logged, then !! throws before onSuccess is called.
                callback.onSuccess(success!!)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR setObjectArm WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
