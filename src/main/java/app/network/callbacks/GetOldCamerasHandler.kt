/*
 * Passes an OldCameras result, or an error, to an ObjectActionCallback. The kind chosen at
 * construction fixes which one invoke expects, so a success handler and an error handler are
 * separate instances.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.OldCameras
import alarmui.ObjectActionCallback

// kind 0 handles a successful response, any other value an error.
class GetOldCamerasHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: ObjectActionCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                // A kind 0 handler given anything but OldCameras fails here with
                // ClassCastException.
                val cameras = event as OldCameras
                with(repository) {
                    Log.v(tag, "TRY getOldCameras result - $cameras")
                    callback.onSuccess(cameras)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    // Error lines use the spaced label get Old Cameras.
                    LogHelper.logError("ERROR get Old Cameras WITH CODE - ", throwable.message, tag, throwable)
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        return Unit
    }
}
