/*
 * Hands the outcome of an updateCameraName request to a TaggedCallback, reading the invoked value
 * as a ResponseBody or as a Throwable according to the variant. A result is logged and passed on
 * unchanged, while a Throwable is logged with its message and then converted by
 * repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.dispatch.TaggedCallback
import okhttp3.ResponseBody

class CameraNameCallback(
    val repository: MyAlarmRepository,
    val callback: TaggedCallback,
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
        LogHelper.logResult("TRY updateCameraName result - ", input, repository.tag, input)
        callback.onSuccess(input)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR updateCameraName WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
