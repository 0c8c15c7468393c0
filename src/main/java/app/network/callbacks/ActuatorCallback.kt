package app.network.callbacks

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraLive
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.camera.CameraViewModel
import ru.renrador.myalarm.ui.main.ObjectViewModel

/**
 * Result of a relay command (kind 6: first is the actuator, second the ObjectViewModel) or of a
 * camera's live stream request (kind 1: first is the CameraViewModel, second the camera id).
 */
class ActuatorCallback(val kind: Int, val first: Any?, val second: Any?) : ResultCallback<Any> {

    override fun onSuccess(data: Any) {
        when (kind) {
            1 -> (first as CameraViewModel).run {
                val live = data as CameraLive
                cameraLiveCache[second as String] = live
                handleCameraLive(live)
            }
            // The relay's new state comes with the next object refresh.
            else -> (second as ObjectViewModel).refreshStatus()
        }
    }

    override fun onError(error: ResponseError) {
        when (kind) {
            1 -> (first as CameraViewModel).run {
                isBuffering.value = false
                messageEvents.value = HandledEvent(error.message)
            }
            else -> (second as ObjectViewModel).run {
                errorEvent.value = HandledEvent(
                    if (error.code == 403) App.appResources.getString(R.string.actuator_error_forbidden) else error.message
                )
                // The actuator's state before the command comes back with the refresh.
                refreshStatus()
            }
        }
    }
}
