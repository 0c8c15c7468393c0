/*
 * Click listener for CameraActivity. Type 0 opens CameraSettingsActivity with the selected camera
 * id and the activity's camera list as extras; any other type finishes the activity.
 */
package app.camera.callbacks

import android.content.Intent
import android.view.View
import ru.renrador.myalarm.ui.camera.CameraActivity
import ru.renrador.myalarm.ui.settings.CameraSettingsActivity

class CameraClickListener2(val activity: CameraActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val intent = Intent(activity, CameraSettingsActivity::class.java)
                // EXTRA_CAMERA_ID is the same key CameraObserver type 4 uses when it restarts
                // CameraActivity for another camera.
                intent.putExtra("EXTRA_CAMERA_ID", activity.viewModel.getSelectedCameraId())
                intent.putExtra("EXTRA_OBJECT_CAMERAS", activity.cameras)
                activity.startActivity(intent)
            }

            else -> {
                activity.finish()
            }
        }
    }
}
