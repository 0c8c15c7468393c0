/*
 * Sends one result of the temporary alarm deletion to ObjectRequestCallback, logging it with
 * owner.tag first; mode 0 reads value as a ResponseBody, and every other mode reads it as a
 * Throwable passed through owner.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import alarmui.ObjectRequestCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class DeleteTempAlarmHandler(
    private val owner: MyAlarmRepository,
    private val callback: ObjectRequestCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                // The body is passed to LogHelper.logResult twice, as the value and as the last
                // argument.
                LogHelper.logResult("TRY deleteTempAlarm result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR deleteTempAlarm WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
