/*
 * Delivers an Objects result or an error to a MultiCallback. invoke uses the kind fixed at
 * construction to choose the cast, the log line and whether onSuccess or onError is called.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.Objects
import app.callbacks.MultiCallback

// kind 0 handles a successful response, any other value an error.
class GetObjectsHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: MultiCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                val objects = event as Objects
                with(repository) {
                    Log.v(tag, "TRY getObjects result - $objects")
                    callback.onSuccess(objects)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    LogHelper.logError("ERROR getObjects WITH CODE - ", throwable.message, tag, throwable)
                    // The callback gets the value toResponseError builds from the Throwable, after
                    // the Throwable has been logged.
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
