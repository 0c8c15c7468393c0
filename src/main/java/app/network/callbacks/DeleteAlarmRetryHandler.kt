/*
 * Delivers one outcome of an alarm deletion to ObjectRequestCallback: mode 0 takes value as a
 * ResponseBody for onSuccess, and any other mode, such as 1, takes it as a Throwable that owner
 * converts for onError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import alarmui.ObjectRequestCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class DeleteAlarmRetryHandler(
    private val owner: MyAlarmRepository,
    private val callback: ObjectRequestCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                LogHelper.logResult("TRY deleteAlarm result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                // A value that is not a Throwable throws ClassCastException here.
                val failure = value as Throwable
                LogHelper.logError("ERROR deleteAlarm WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
