/*
 * Relays the outcome of an updateObjectPart request to a PartChangeCallback. The variant fixed at
 * construction makes invoke cast its argument to ResponseBody for the result handler or to
 * Throwable for the error handler, and both handlers log under repository.tag before forwarding.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.actions.PartChangeCallback
import okhttp3.ResponseBody

class ObjectPartCallback(
    val repository: MyAlarmRepository,
    val callback: PartChangeCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as ResponseBody)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: ResponseBody) {
        LogHelper.logResult("TRY updateObjectPart result - ", input, repository.tag, input)
        callback.onSuccess(input)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR updateObjectPart WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }
}
