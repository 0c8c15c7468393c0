/*
 * Delivers the outcome of an addMyTechTask request to a MultiCallback, choosing result or error
 * handling by the variant set at construction. Both handlers first decrement
 * App.CountingIdlingResourceSingleton, then log and forward.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import app.callbacks.MultiCallback
import okhttp3.ResponseBody

/**
 * add tech task callback
 */
class AddTechTaskCallback(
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
        // This runs before logging and forwarding, so the counter has already dropped once even if
        // the callback throws.
        App.CountingIdlingResourceSingleton.decrement()

        LogHelper.logResult("TRY addMyTechTask result - ", input, repository.tag, input)
        callback.onSuccess(input)
    }

    fun onError(it: Throwable) {
        App.CountingIdlingResourceSingleton.decrement()

        LogHelper.logError("ERROR addMyTechTask WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
