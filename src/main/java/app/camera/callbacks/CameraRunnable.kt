/*
 * UI-thread actions for CameraActivity, posted by NetworkCallbackAdapter. Type 0 sets
 * viewModel.unusedFlag, cancels the hide-controls timer and shows the no-connection warning in
 * place of any camera warning. Other types undo this.
 */
package app.camera.callbacks

import android.view.View
import ru.renrador.myalarm.ui.camera.CameraActivity

class CameraRunnable(val activity: CameraActivity, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity.viewModel.unusedFlag = true
                activity.viewModel.cancelHideControlsTimer(true)
                activity.binding.clNoConnectionWarning.visibility = View.VISIBLE
                if (activity.binding.clCameraWarning?.visibility == View.VISIBLE) {
                    activity.binding.clCameraWarning?.visibility = View.GONE
                }
            }

            else -> {
                // The flag makes the timer and live stream restart only after a type 0 run set it;
                // the warning is hidden either way.
                if (activity.viewModel.unusedFlag) {
                    activity.viewModel.unusedFlag = false
                    activity.viewModel.startHideControlsTimer()
                    activity.viewModel.loadCameraLive()
                }
                activity.binding.clNoConnectionWarning.visibility = View.GONE
            }
        }
    }
}
