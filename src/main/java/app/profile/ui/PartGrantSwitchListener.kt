/*
 * Forwards a toggle of a part's grant switch to updatePreference with the part number and the new
 * state. Unlike the admin listener, its SetCheckedAction uses kind 0 and holds the fragment rather
 * than a switch.
 */
package app.profile.ui

import android.widget.CompoundButton
import ru.renrador.myalarm.network.input.Part
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment

class PartGrantSwitchListener(
    val owner: UserProfileFragment,
    val part: Part,
    val granted: Boolean
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        owner.viewModel.updatePreference(
            part.number,
            isChecked,
            SetCheckedAction(0, owner, granted)
        )
    }
}
