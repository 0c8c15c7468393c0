/*
 * Turns view-model emissions into UI changes on CameraSettingsActivity, with kind choosing what
 * the value is and how it is applied. Kind 0 shows a message, kind 1 sets the alarm-access switch,
 * and any other kind opens the fragment for a chosen CameraSettingsAction. Every branch casts the
 * value and returns Unit.
 */
package app.actions

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.settings.CameraSettingsActivity
import ru.renrador.myalarm.ui.settings.CameraTimezoneFragment
import ru.renrador.myalarm.ui.settings.EditCameraFragment

class CameraSettingsObserver(private val activity: CameraSettingsActivity, private val kind: Int): (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = this.activity

                val obj = value as HandledEvent<*>

                (obj.getContentIfNotHandled() as String?)?.also {
                    owner.showMessage(it)
                }
            }
            1 -> {
                val owner = this.activity

                val obj = value as HandledEvent<*>

                (obj.getContentIfNotHandled() as Boolean?)?.also {
                    // Assigning isChecked fires any OnCheckedChangeListener on the switch when the
                    // state actually changes.
                    owner.binding.switchEnableAccessWhenAlarm.isChecked = it
                }
            }
            else -> {
                val owner = this.activity

                val obj = value as CameraSettingsAction?

                when (obj) {
                    // The reference is kept in editCameraFragment, and the back stack entry lets
                    // Back remove the fragment; add keeps whatever is already in flContainer.
                    CameraSettingsAction.CAMERA_NAME -> {
                        val fragment = EditCameraFragment()
                        owner.editCameraFragment = fragment
                        owner.supportFragmentManager.beginTransaction()
                            .add(owner.binding.flContainer.id, fragment)
                            .addToBackStack(null)
                            .commit()
                    }
                    CameraSettingsAction.TIMEZONE -> {
                        val fragment = CameraTimezoneFragment()
                        owner.supportFragmentManager.beginTransaction()
                            .add(owner.binding.flContainer.id, fragment)
                            .addToBackStack(null)
                            .commit()
                    }
                    CameraSettingsAction.CAMERA_VERSION -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
