/*
 * Opens a confirmation dialog when a settings control is clicked. The positive button passes the
 * fragment and this listener's kind to ObjectActionClickListener, and the negative button gets
 * ButtonClickListener(5). Kind 0 shows its dialog only while the view model is not muted, and
 * other kinds always show theirs.
 */
package app.actions

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import alarmui.ButtonClickListener
import ru.renrador.myalarm.ui.settings.ObjectSettingsFragment

class ObjectSettingsClickListener(private val fragment: ObjectSettingsFragment, private val kind: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                val owner = this.fragment

                // A null isMuted throws; when it is true the click does nothing.
                if (!owner.viewModel.isMuted.get()!!) {
                    // The ObjectActionClickListener kind matches this listener's kind. The
                    // other button gets ButtonClickListener(5).
                    MaterialAlertDialogBuilder(owner.requireContext(), 0)
                        .setTitle(2132017463)
                        .setMessage(2132017462)
                        .setPositiveButton(2132017461, ObjectActionClickListener(owner, 0))
                        .setNegativeButton(2132017292, ButtonClickListener(5))
                        .show()
                }
            }
            else -> run {
                val owner = this.fragment

                // Any kind other than 0 reaches this branch, so kind 3, for example, also yields
                // an ObjectActionClickListener of kind 1.
                val context = owner.requireContext()

                // Same dialog layout as kind 0, but ObjectActionClickListener is given kind 1.
                MaterialAlertDialogBuilder(context, 0)
                    .setTitle(2132017339)
                    .setMessage(2132017335)
                    .setPositiveButton(2132017334, ObjectActionClickListener(owner, 1))
                    .setNegativeButton(2132017273, ButtonClickListener(5))
                    .show()
            }
        }
    }
}
