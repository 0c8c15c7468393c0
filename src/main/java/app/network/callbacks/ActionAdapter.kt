package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import okhttp3.ResponseBody

/**
 * Handler of a request whose answer has no body to read (log out, account deletion): mode 0 passes
 * the response to the callback, any other mode the failure.
 */
internal class ActionAdapter(
    private val owner: MyAlarmRepository,
    private val callback: ResultCallback<Any>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                LogHelper.logResult("TRY action result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR action WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
