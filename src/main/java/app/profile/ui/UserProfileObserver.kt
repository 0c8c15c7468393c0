/*
 * Observes UserProfileFragment state, branching on kind. Kind 0 takes a UserObject and redraws its
 * parts. Kind 1 asks for revoke confirmation, kind 2 redraws the parts on request, kind 3 shows an
 * error message and any other kind sets the admin switch. Every kind except 0 expects a
 * HandledEvent read through getContentIfNotHandled. The confirmation dialog wires
 * UserProfileDialogListener kind 0 to yes, which starts the revoke request, and kind 1 to no,
 * which flips the grant switch back.
 */
package app.profile.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.UserObject
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment

class UserProfileObserver(val owner: UserProfileFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                // A null or non-UserObject result throws. mParts must be assigned before
                // updateParts so the redraw uses the new list.
                val user = result as UserObject
                owner.mParts = user.parts
                owner.updateParts()
            }
            1 -> {
                val event = result as HandledEvent<*>
                // Only a true value opens the dialog; null or false does nothing.
                val shouldConfirm = event.getContentIfNotHandled() as Boolean?
                if (shouldConfirm != null && shouldConfirm) {
                    MaterialAlertDialogBuilder(owner.requireContext(), 0)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.revoke_access_confirmation)
                        .setPositiveButton(
                            R.string.yes,
                            UserProfileDialogListener(owner, 0)
                        )
                        .setNegativeButton(
                            R.string.no,
                            UserProfileDialogListener(owner, 1)
                        )
                        .show()
                }
            }
            2 -> {
                val event = result as HandledEvent<*>
                // Redraws from the parts already stored in mParts, without fetching anything.
                val needReload = event.getContentIfNotHandled() as Boolean?
                if (needReload != null && needReload) {
                    owner.updateParts()
                }
            }
            3 -> {
                val event = result as HandledEvent<*>
                val error = event.getContentIfNotHandled() as String?
                if (error != null) {
                    // Null means there is no error to show.
                    owner.showMessage(error)
                }
            }
            else -> {
                val event = result as HandledEvent<*>
                val isAdmin = event.getContentIfNotHandled() as Boolean?
                if (isAdmin != null) {
                    // Changing isChecked here also fires any OnCheckedChangeListener attached to
                    // this switch.
                    owner.binding.switchIsAdmin.isChecked = isAdmin
                }
            }
        }
        return Unit
    }
}
