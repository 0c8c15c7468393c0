/*
 * Applies emissions from the camera edit screen's view model to EditCameraFragment. Kind 0 closes
 * the screen when the value is true, and other kinds show an unhandled message.
 */
package app.actions

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.settings.CameraSettingsActivity
import ru.renrador.myalarm.ui.settings.EditCameraFragment

/**
 * kind 0 receives a Boolean. Any other kind receives a HandledEvent carrying a String message.
 */
class EditCameraObserver(private val fragment: EditCameraFragment, private val kind: Int): (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = this.fragment

                val obj = value as Boolean

                // A false value leaves the fragment open; the cast throws if the value is null or
                // not a Boolean.
                if (obj) {
                    (owner.requireActivity() as CameraSettingsActivity).onBackPressed()
                }
            }
            else -> {
                val owner = this.fragment

                val obj = value as HandledEvent<*>

                (obj.getContentIfNotHandled() as String?)?.also {
                    owner.showMessage(it)
                }
            }
        }
        return Unit
    }
}
