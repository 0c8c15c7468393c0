/*
 * Reports one user info send outcome to UsersCallback, decrementing
 * App.CountingIdlingResourceSingleton once on either branch; mode, fixed at construction, picks
 * which branch runs.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import app.users.ui.UsersCallback
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class SendUserInfoHandler(
    private val owner: MyAlarmRepository,
    private val callback: UsersCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                // The decrement runs right after the cast, before logging and the callback, so an
                // exception in onSuccess still leaves the counter lowered, while a failed cast
                // skips it.
                App.CountingIdlingResourceSingleton.decrement()
                LogHelper.logResult("TRY sendUserInfo result - ", success, owner.tag, success)
                callback.onSuccess(success)
            }
            else -> {
                val failure = value as Throwable
                App.CountingIdlingResourceSingleton.decrement()
                LogHelper.logError("ERROR sendUserInfo WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
            }
        }
        return Unit
    }
}
