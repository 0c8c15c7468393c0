/*
 * Passes the outcome of a getEvents request to a TaggedCallback, choosing by variant whether the
 * invoked value is an Events result or a Throwable. Results are logged with Log.v using their
 * string form, and errors are logged by LogHelper and then converted by
 * repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.dispatch.TaggedCallback
import ru.renrador.myalarm.network.input.Events

/**
 * events callback
 */
class EventsCallback(
    val repository: MyAlarmRepository,
    val callback: TaggedCallback,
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
        Log.v(repository.tag, "TRY getEvents result - $input")
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR getEvents WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
