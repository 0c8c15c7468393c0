/*
 * Delivers a getEvents outcome to a MultiCallback, choosing the Events result path or the
 * Throwable error path by variant. Both paths first decrement App.CountingIdlingResourceSingleton,
 * then log and forward; errors are forwarded after repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import android.util.Log
import app.callbacks.MultiCallback
import ru.renrador.myalarm.network.input.Events

class TaskEventsCallback(
    val repository: MyAlarmRepository,
    val callback: MultiCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as Events?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: Events?) {
        // The decrement happens before the non-null assertion below, so a null Events value still
        // lowers the counter before throwing.
        App.CountingIdlingResourceSingleton.decrement()
        Log.v(repository.tag, "TRY getEvents result - $input")
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        App.CountingIdlingResourceSingleton.decrement()
        LogHelper.logError("ERROR getEvents WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
