package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.actions.ZoneChangeCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class ReopenTaskHandler(
    private val owner: MyAlarmRepository,
    private val callback: ZoneChangeCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Success mode casts to a non-null ResponseBody, so null or any other type throws
                // ClassCastException before the callback runs.
                val success = value as ResponseBody
                LogHelper.logResult("TRY reopenTask result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR reopenTask WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        // Always returns Unit; the outcome reaches the caller only through callback.
        return Unit
    }
}
