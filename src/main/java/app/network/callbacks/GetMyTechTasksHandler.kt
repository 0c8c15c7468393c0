package app.network.callbacks

import android.util.Log
import logging.AppLogger
import tracking.Analytics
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
                    // Completion is reported before logging and the callback on both branches, so
                    // a throwing callback still leaves the request counted.
                    Analytics.INSTANCE.onRequestCompleted()
                    Log.v(tag, "TRY getMyTechTask result - $tasks")
                    callback.onSuccess(tasks)
                }
            }
            else -> {
                // Every non-zero kind expects a Throwable here; a MyTechTasks payload with such a
                // kind throws ClassCastException.
                val throwable = event as Throwable
                with(repository) {
                    Analytics.INSTANCE.onRequestCompleted()
                    AppLogger.e("ERROR getMyTechTask WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
