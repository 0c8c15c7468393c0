/*
 * Forwards a toggle of a part's admin switch to updatePreference with the part number and the new
 * state. It also passes a SetCheckedAction of kind 1 that holds this switch and the granted flag.
 */
package app.profile.ui

import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial
import ru.renrador.myalarm.network.input.Part
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment

class PartAdminSwitchListener(
    val owner: UserProfileFragment,
    val part: Part,
    val switchView: SwitchMaterial,
    val granted: Boolean
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        owner.viewModel.updatePreference(
            part.number,
            isChecked,
            SetCheckedAction(1, switchView, granted)
        )
    }
}
