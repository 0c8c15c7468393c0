/*
 * Passes a live camera response, or the error in its place, to an ActuatorCallback. invoke picks
 * the branch from the kind fixed at construction, logs, and calls onSuccess or onError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.CameraLive

// kind 0 handles a successful response, any other value an error.
class GetCameraLiveHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: ActuatorCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                // The CameraLive is handed over as it is; an event of another type throws
                // ClassCastException here.
                val actuator = event as CameraLive
                with(repository) {
                    Log.v(tag, "TRY getCameraLive result - $actuator")
                    callback.onSuccess(actuator)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    LogHelper.logError("ERROR getCameraLive WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
