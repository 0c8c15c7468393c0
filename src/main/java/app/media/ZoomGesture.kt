/*
 * Base for a touch zoom gesture on a camera container: subclasses interpret touches in handleTouch
 * and position the view through moveTo, while applyScale animates position and scale toward the
 * unzoomed state. Changing the zoomed flag through applyZoom posts an event to the CameraActivity
 * view model and logs an analytics event once per camera.
 */
package app.media

import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.dispatch.TaggedCallback
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.App
import ru.renrador.myalarm.ui.camera.CameraActivity
import ru.renrador.myalarm.ui.camera.CameraViewModel
import kotlin.math.sqrt

abstract class ZoomGesture {
    var cameraCallback: TaggedCallback? = null

    var lastDelta = -10f
    var pinching = false
    var startPos: IntArray? = null
    var endPos: IntArray? = null
    var pointerCount = 0
    var startX = 0f
    var startY = 0f

    abstract fun moveTo(w: Float, h: Float)
    var layoutParams: LinearLayout.LayoutParams? = null
    var zoomed = false
        private set(zoomed) {
            field = zoomed
            if (this.container == null || this.cameraCallback == null) return

            // Precondition: cameraCallback.target must be a CameraActivity, otherwise the cast
            // throws.
            val activity: CameraActivity = cameraCallback!!.target as CameraActivity

            val viewModel: CameraViewModel = activity.viewModel
            viewModel.unusedEvent.setValue(HandledEvent(zoomed))

            // knownEventIds makes "camera_zoomed" log only once per camera id; selectedCameraId
            // must be non-null here.
            if (!viewModel.knownEventIds.contains(viewModel.selectedCameraId)) {
                viewModel.knownEventIds.add(viewModel.selectedCameraId!!)
                val appInstance: App = App.instance
                val bundle = Bundle()
                viewModel.addTimeAttributes(bundle)
                appInstance.logEventWithParams("camera_zoomed", bundle)
            }
        }
    var container: FrameLayout? = null
    /** Told the index of the camera that a swipe or zoom lands on (CameraActivity). */
    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
    var enabled: Boolean = true
    var zoomScale = 1f

    abstract fun handleTouch(event: MotionEvent): Boolean

    fun applyZoom(zoomed: Boolean) {
        this.zoomed = zoomed
    }

    /**
     * Linear interpolation by fromMyInterpolation: 0 keeps the start position and scales, 1
     * reaches (endX, endY) with scale 1; e.g. 0.5 with startScaleX 2 gives scaleX 1.5.
     */
    fun applyScale(
        fromMyInterpolation: Float,
        startScaleY: Float,
        startScaleX: Float,
        startX: Int,
        startY: Int,
        endX: Int,
        endY: Int,
    ) {
        moveTo(
            startX + fromMyInterpolation * (endX - startX),
            startY + fromMyInterpolation * (endY - startY)
        )

        this.container?.scaleX = (1f - startScaleX) * fromMyInterpolation + startScaleX

        this.container?.scaleY = (1f - startScaleY) * fromMyInterpolation + startScaleY
    }

    companion object {
        /**
         * Euclidean distance truncated to Int: (0,0)-(3,4) gives 5, (0,0)-(1,1) gives 1.
         */
        fun distance(x1: Double, y1: Double, x2: Double, y2: Double): Int {
            return sqrt(
                Math.pow(
                    x2 - x1,
                    2.0
                ) + Math.pow(y2 - y1, 2.0)
            ).toInt()
        }
    }
}
