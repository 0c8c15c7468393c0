/*
 * Click listener for the delete-account screen, with kind choosing the action. Kind 0 starts
 * MainActivity with an added intent flag. Kind 1 shows a Material confirmation dialog, with
 * DialogClickListener on the positive button and ButtonClickListener on the negative one. Any
 * other kind acts as a back press.
 */
package ui.profile.listeners

import alarmui.ButtonClickListener
import android.content.Intent
import android.view.View
import app.dialog.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity

class DeleteAccountClickListener(@JvmField val activity: DeleteAccountActivity, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val intent = Intent(activity.applicationContext, MainActivity::class.java)
                intent.addFlags(67108864)
                activity.startActivity(intent)
            }

            1 -> {
                // The dialog is shown right away, and nothing keeps a reference to it or to its
                // builder.
                MaterialAlertDialogBuilder(
                    activity,
                    0
                ).setTitle(2132017330).setMessage(2132017327).setPositiveButton(
                    2132017326,
                    DialogClickListener(activity, 3)
                ).setNegativeButton(2132017273, ButtonClickListener(3)).show()
            }

            else -> activity.onBackPressed()
        }
    }
}
