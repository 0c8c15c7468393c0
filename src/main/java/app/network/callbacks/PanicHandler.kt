package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import alarmui.ObjectActionCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class PanicHandler(
    private val owner: MyAlarmRepository,
    private val callback: ObjectActionCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Null or another type throws ClassCastException here because the cast target is
                // non-null, and no callback runs.
                val success = value as ResponseBody
                LogHelper.logResult("TRY panic result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR panic WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        // Always Unit; the outcome travels only through callback.
        return Unit
    }
}
