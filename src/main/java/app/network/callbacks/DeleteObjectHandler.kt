/*
 * Hands one object deletion result to ObjectSettingsCallback; the branch is fixed by mode at
 * construction, so one instance serves only success or only failure, and each call returns Unit.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.actions.ObjectSettingsCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class DeleteObjectHandler(
    private val owner: MyAlarmRepository,
    private val callback: ObjectSettingsCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                LogHelper.logResult("TRY deleteObject result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR deleteObject WITH CODE - ", failure.message, owner.tag, failure)
                // owner.toResponseError converts the Throwable into the type onError takes; the
                // message has already been logged.
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
