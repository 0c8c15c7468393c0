/*
 * Relays the outcome of an updateObject request to a PartChangeCallback, using the variant to
 * decide whether invoke casts its argument to ResponseBody or to Throwable. The response body is
 * forwarded unchanged, while an error is turned into the callback's error form by
 * repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.actions.PartChangeCallback
import okhttp3.ResponseBody

class ObjectUpdateCallback(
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
        LogHelper.logResult("TRY updateObject result - ", input, repository.tag, input)
        callback.onSuccess(input)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR savePushSettings WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
