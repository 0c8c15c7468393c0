/*
 * Delivers a Cameras result or an error to an ObjectDataCallback, and lowers the app's counting
 * idling resource as each result arrives. invoke chooses the branch from the kind fixed at
 * construction.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import ru.renrador.myalarm.App

import android.util.Log
import ru.renrador.myalarm.network.input.Cameras
import alarmui.ObjectDataCallback

// kind 0 handles a successful response, any other value an error.
class GetCamerasHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: ObjectDataCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                val modules = event as Cameras
                with(repository) {
                    // The decrement runs before logging in both branches, so the counter drops
                    // exactly once per event, whether the request succeeded or failed.
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY getCameras result - $modules")
                    callback.onSuccess(modules)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    App.CountingIdlingResourceSingleton.decrement()
                    LogHelper.logError("ERROR getCameras WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
