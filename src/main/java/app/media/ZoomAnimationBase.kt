package app.media

import ru.renrador.myalarm.ui.camera.CameraViewModel

/**
 * The landscape pinch zoom of the camera screen: the whole screen, up to its long side maxSide,
 * takes the pinch that ZoomTouchHandler handles in portrait below the player only.
 */
class ZoomAnimationBase(val minSide: Int, val maxSide: Int, val viewModel: CameraViewModel) : ZoomTouchHandler(maxSide) {
    /** Lets the next pinch start once a release animation has finished (ZoomEndListener). */
    fun finishZoom() {
        enabled = true
    }
}
