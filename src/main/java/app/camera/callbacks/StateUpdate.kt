package app.camera.callbacks

import java.util.concurrent.Callable

/**
 * The clock the camera screen starts from on its first load: the app has no time endpoint, so it
 * is the device clock, which TimelineLoadHandler kind 1 hands to CameraViewModel.setServerTime.
 */
class StateUpdate : Callable<Long> {
    override fun call(): Long = System.currentTimeMillis()
}
