/*
 * Handles two buttons on EditUserFragment, selected by kind. Kind 0 opens a dialog that lists
 * photo source choices from a string array and has a cancel button. Any other kind behaves like
 * pressing back.
 */
package app.profile.ui

import alarmui.ButtonClickListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialog.DialogClickListener
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.user_profile.EditUserFragment

class EditUserClickListener(val owner: EditUserFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Item taps go to DialogClickListener with code 6, which receives the chosen item
                // index.
                AlertDialog.Builder(owner.requireContext())
                    .setTitle(R.string.photo_choice)
                    .setNegativeButton(R.string.cancel, ButtonClickListener(7))
                    .setItems(R.array.photo_choise, DialogClickListener(owner, 6))
                    .create()
                    .show()
            }
            else -> {
                owner.requireActivity().onBackPressed()
            }
        }
    }
}
