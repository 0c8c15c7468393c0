/*
 * Forwards a view click to the camera view model as a show-or-hide controls request chosen by
 * clickType: types 0 and 2 show the controls, and every other value hides them.
 */
package app.camera.callbacks

import android.view.View
import ru.renrador.myalarm.ui.camera.CameraViewModel

class CameraClickListener(val viewModel: CameraViewModel, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                viewModel.showControls(true)
            }

            1 -> {
                viewModel.showControls(false)
            }

            2 -> {
                viewModel.showControls(true)
            }

            else -> {
                viewModel.showControls(false)
            }
        }
    }
}
