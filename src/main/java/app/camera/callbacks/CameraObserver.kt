/*
 * Observer that applies one kind of CameraActivity view-model update to the activity's views,
 * chosen by the type code given at construction. Every branch except type 1 unwraps a HandledEvent
 * and does nothing when its get() yields null; type 1 takes a raw Boolean. The branches cover the
 * close-icon fade, the buffering indicator, the rewind hint, control visibility, switching camera
 * and finishing. invoke always returns Unit.
 */
package app.camera.callbacks

import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.camera.CameraActivity

class CameraObserver(val activity: CameraActivity, val type: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val data = value as HandledEvent<*>
                val event = data.get() as Boolean?
                event?.let {
                    // True fades the close icon from shown to hidden over 300 ms, and false does
                    // the reverse. Setting alpha first makes each fade start from a fixed value
                    // even if an earlier fade was cut short.
                    if (it) {
                        activity.binding().ivClose.alpha = 1f
                        activity.binding().ivClose.animate()
                            .setInterpolator(LinearInterpolator()).setDuration(300).alpha(0f)
                            .start()
                    } else {
                        activity.binding().ivClose.alpha = 0f
                        activity.binding().ivClose.animate()
                            .setInterpolator(LinearInterpolator()).setDuration(300).alpha(1f)
                            .start()
                    }
                }
            }

            1 -> {
                val isBuffering = value as Boolean
                // The loading icon and the buffering frame are shown together while buffering and
                // hidden together after.
                activity.binding().ivLoading.visibility =
                    if (isBuffering) View.VISIBLE else View.GONE
                CameraActivity.updateVisibility(activity.binding().flBuffering, isBuffering)
            }

            2 -> {
                val data = value as HandledEvent<*>
                val event = data.get() as Int?
                event?.let {
                    // The sign picks the side. A positive value shows the left hint, a negative
                    // value shows the right, and zero only hides the rewind frame. For example,
                    // -10 shows flRewind and llRewindRight and hides llRewindLeft.
                    CameraActivity.updateVisibility(activity.binding().flRewind, it != 0)
                    if (it > 0) {
                        activity.binding().llRewindLeft.visibility = View.VISIBLE
                        activity.binding().llRewindRight.visibility = View.GONE
                    }
                    if (it < 0) {
                        activity.binding().llRewindRight.visibility = View.VISIBLE
                        activity.binding().llRewindLeft.visibility = View.GONE
                    }
                }
            }

            3 -> {
                val data = value as HandledEvent<*>
                val event = data.get() as Boolean?
                event?.let {
                    // True means the controls are shown: controlsHidden becomes false, the close
                    // icon is hidden, and the configuration is reapplied before controlLayout is
                    // made visible.
                    activity.controlsHidden = !it
                    activity.binding().ivClose.visibility = if (it) View.GONE else View.VISIBLE
                    if (it) {
                        activity.binding().setConfiguration(activity.resources.configuration)
                    }
                    CameraActivity.updateVisibility(activity.binding().controlLayout, it)
                }
            }

            4 -> {
                val data = value as HandledEvent<*>
                val event = data.get() as String?
                event?.let { cameraId ->
                    val intent = Intent(activity, CameraActivity::class.java)
                    intent.putExtra("EXTRA_CAMERA_ID", cameraId)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }

            else -> {
                val data = value as HandledEvent<*>
                val event = data.get() as Boolean?
                event?.let {
                    // Only true finishes the activity; false is ignored.
                    if (it) {
                        activity.finish()
                    }
                }
            }
        }
        return Unit
    }
}
