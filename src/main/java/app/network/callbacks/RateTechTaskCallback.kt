/*
 * Routes the outcome of a rateMyTechTask request to a MultiCallback. With variant 0, invoke casts
 * its value to ResponseBody and forwards it after logging; otherwise it casts to Throwable, logs
 * the message and forwards the result of repository.toResponseError. Unlike AddTechTaskCallback,
 * it does not touch the idling counter.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.callbacks.MultiCallback
import okhttp3.ResponseBody

/**
 * rate tech task callback
 */
class RateTechTaskCallback(
    val repository: MyAlarmRepository,
    val callback: MultiCallback,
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
        LogHelper.logResult("TRY rateMyTechTask result - ", input, repository.tag, input)
        callback.onSuccess(input)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR rateMyTechTask WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
