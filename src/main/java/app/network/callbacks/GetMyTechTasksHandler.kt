/*
 * Hands a MyTechTasks result, or the error in its place, to a TaggedCallback, decrementing the
 * app's counting idling resource on each call. The kind given at construction decides which cast
 * and which callback method run.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import android.util.Log
import ru.renrador.myalarm.network.input.MyTechTasks
import app.dispatch.TaggedCallback

// kind 0 handles a successful response, any other value an error.
class GetMyTechTasksHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: TaggedCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                val tasks = event as MyTechTasks
                with(repository) {
                    // Because the decrement comes first, the counter is lowered even if logging or
                    // the callback then throws.
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY getMyTechTask result - $tasks")
                    callback.onSuccess(tasks)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    App.CountingIdlingResourceSingleton.decrement()
                    // The Throwable is logged first, and onError then receives what
                    // toResponseError builds from it.
                    LogHelper.logError("ERROR getMyTechTask WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
