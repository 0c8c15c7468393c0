package app.actions

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import alarmui.ButtonClickListener
import ru.renrador.myalarm.ui.settings.ObjectSettingsFragment

/**
 * kind 0 shows its dialog only when not muted. Any other kind always shows its dialog.
 */
class ObjectSettingsClickListener(private val fragment: ObjectSettingsFragment, private val kind: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                val owner = this.fragment

                // isMuted must be non-null. When muted, the click does nothing.
                if (!owner.viewModel.isMuted.get()!!) {
                    // The ObjectSettingsDialogListener kind matches this listener's kind. The
                    // other button gets ButtonClickListener(5).
                    MaterialAlertDialogBuilder(owner.requireContext(), 0)
                        .f(2132017463)
                        .a(2132017462)
                        .d(2132017461, ObjectSettingsDialogListener(owner, 0))
                        .c(2132017292, ButtonClickListener(5))
                        .show()
                }
            }
            else -> run {
                val owner = this.fragment

                val context = owner.requireContext()

                // Same dialog layout as kind 0, but ObjectSettingsDialogListener is given kind 1.
                MaterialAlertDialogBuilder(context, 0)
                    .f(2132017339)
                    .a(2132017335)
                    .d(2132017334, ObjectSettingsDialogListener(owner, 1))
                    .c(2132017273, ButtonClickListener(5))
                    .show()
            }
        }
    }
}
