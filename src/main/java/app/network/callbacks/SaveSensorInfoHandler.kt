/*
 * Passes one sensor info save result to TaggedCallback: mode 0 treats value as a ResponseBody, and
 * other modes treat it as a Throwable that owner turns into the error onError expects, after its
 * message is logged.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.dispatch.TaggedCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class SaveSensorInfoHandler(
    private val owner: MyAlarmRepository,
    private val callback: TaggedCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                LogHelper.logResult("TRY saveSensorInfo result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                // failure.message may be null; it is passed to LogHelper as is.
                LogHelper.logError("ERROR saveSensorInfo WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
