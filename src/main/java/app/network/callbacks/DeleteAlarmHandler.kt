/*
 * Routes one outcome of the alarm deletion request to ObjectRequestCallback, reading value as a
 * ResponseBody when mode is 0 and as a Throwable otherwise; owner gives the log tag and maps the
 * Throwable before onError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import alarmui.ObjectRequestCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class DeleteAlarmHandler(
    private val owner: MyAlarmRepository,
    private val callback: ObjectRequestCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Non-null cast: a null value throws here, before logging or any callback.
                val success = value as ResponseBody
                LogHelper.logResult("TRY deleteAlarm result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR deleteAlarm WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        // The return value is always Unit.
        return Unit
    }
}
