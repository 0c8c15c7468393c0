package app.profile.ui

import com.google.android.material.switchmaterial.SwitchMaterial
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment

// Mode 0 sets the profile's arm/disarm switch, any other mode sets the given switch.
class SetCheckedAction(
    @JvmField val mode: Int,
    @JvmField val target: Any,
    @JvmField val checked: Boolean
) : () -> Any? {
    /**
     * The cast follows the mode, so a target of the other type throws ClassCastException. Both
     * modes return Unit.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val fragment = target as UserProfileFragment
                // Mode 0 reaches the switch through the fragment's binding, not a direct switch
                // reference.
                fragment.binding.switchCanArmDisarm.setChecked(checked)
                return Unit
            }
            else -> {
                val compat = target as SwitchMaterial
                compat.setChecked(checked)
                return Unit
            }
        }
    }
}
