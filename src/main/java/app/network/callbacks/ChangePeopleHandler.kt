/*
 * Reports the outcome of a change-people request to a UsersCallback. invoke branches on the kind
 * fixed at construction. Kinds 0 and 2 run identical success handling. Kind 1 and the fallback
 * both send errors to onError and differ only in the logged message, so the log line also shows
 * which request failed.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.ChangePeopleResponse
import app.users.ui.UsersCallback

// kinds 0 and 2 handle a successful response, 1 and any other value an error.
class ChangePeopleHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: UsersCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                // Only a ChangePeopleResponse is accepted here; any other event type throws
                // ClassCastException.
                val response = event as ChangePeopleResponse
                with(repository) {
                    Log.v(tag, "TRY changePeople result - $response")
                    callback.onSuccess(response)
                }
            }
            // Kind 1 logs under the send UserInfo label; kind 3, or any other value, falls to the
            // changePeople label below.
            1 -> {
                val throwable = event as Throwable
                with(repository) {
                    LogHelper.logError("ERROR send UserInfo WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
            2 -> {
                val response = event as ChangePeopleResponse
                with(repository) {
                    Log.v(tag, "TRY changePeople result - $response")
                    callback.onSuccess(response)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    LogHelper.logError("ERROR changePeople WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
