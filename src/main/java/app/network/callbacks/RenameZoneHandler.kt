/*
 * Forwards one zone rename outcome to ZoneChangeCallback and then decrements
 * App.CountingIdlingResourceSingleton, so each handled call, success or failure, lowers that
 * counter by one; mode chooses the branch.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import app.actions.ZoneChangeCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class RenameZoneHandler(
    private val owner: MyAlarmRepository,
    private val callback: ZoneChangeCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                LogHelper.logResult("TRY renameZone result - ", success, owner.tag, success)
                callback.onSuccess(success)
                // The decrement follows onSuccess, so if the callback throws, the counter is not
                // lowered.
                App.CountingIdlingResourceSingleton.decrement()
            }
            else -> {
                val failure = value as Throwable
                LogHelper.logError("ERROR renameZone WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
                // Same order on failure: onError runs first, then the counter drops.
                App.CountingIdlingResourceSingleton.decrement()
            }
        }
        return Unit
    }
}
