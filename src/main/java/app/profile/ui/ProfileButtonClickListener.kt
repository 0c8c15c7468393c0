/*
 * Reacts to taps on the user profile screen by first logging an analytics event and then acting on
 * the fragment. The call path logs through the App singleton and calls the user immediately. The
 * delete path logs through the view model and only opens a dialog, so any further step depends on
 * the dialog's buttons.
 */
package app.profile.ui

import ru.renrador.myalarm.App

import alarmui.ButtonClickListener
import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment

// Mode 0 handles the call button, any other mode asks to confirm deleting the user.
class ProfileButtonClickListener(
    @JvmField val fragment: UserProfileFragment,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val c = fragment
                App.instance.logEvent("object_user_call_button_tapped")
                c.callUser()
                return
            }
            else -> {
                val c = fragment
                val bundle = Bundle()
                c.viewModel.logEvent(bundle, "object_user_delete_button_tapped")
                (MaterialAlertDialogBuilder(c.requireContext(), 0).setTitle(2132017344).setMessage(2132017343).setPositiveButton(2132017342, UserProfileDialogListener(c, 2)).setNegativeButton(2132017273, ButtonClickListener(8)).show())
                return
            }
        }
    }
}
