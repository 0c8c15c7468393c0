/*
 * Handles taps on the profile settings screen, choosing the behaviour by the action code given at
 * construction. The codes lead to the PIN change screen, sharing the app's log file, a sign-out
 * confirmation dialog, dialling the user's phone, or the user editor. The listener keeps no state
 * of its own. The log-sharing tap counter and timestamp live on the activity, so every listener
 * built for that activity shares them.
 */
package ui.profile.listeners

import ru.renrador.myalarm.App

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import ru.renrador.myalarm.R
import alarmui.ButtonClickListener
import app.dialog.DialogClickListener
import ru.renrador.myalarm.ui.code.PinCodeActivity
import ru.renrador.myalarm.ui.code.PinFragmentType
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity
import ru.renrador.myalarm.ui.user_profile.EditUserFragment

class ProfileSettingsClickListener(private val activity: ProfileSettingsActivity, private val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            ACTION_CHANGE_PASSWORD -> {
                val intent = Intent(activity, PinCodeActivity::class.java).putExtra("PIN_FRAGMENT_TYPE", PinFragmentType.CHANGE)
                activity.startActivity(intent)
            }
            ACTION_SEND_LOG -> {
                // The log file is shared only after enough taps, at most once every 3 seconds
                activity.pendingState++
                if(activity.pendingState >= activity.fixedCode) {
                    // pendingState keeps growing while the 3-second window has not passed, so once
                    // it reaches fixedCode any later tap can share. For example, with fixedCode 5,
                    // the fifth tap shares only if more than 3000 ms have passed since timestamp;
                    // otherwise counting goes on.
                    if (System.currentTimeMillis() - activity.timestamp > 3000) {
                        activity.timestamp = System.currentTimeMillis()
                        // Resetting the counter means another fixedCode taps are needed before the
                        // next share.
                        activity.pendingState = 0
                        val context: Context? = App.instance
                        val path = context?.filesDir?.absolutePath
                        // If App.instance or its files directory is null, file stays null and
                        // nothing is shared, even though the counter and timestamp were already
                        // reset.
                        val file = path?.let { File(it + "/log.file") }
                        if (file != null) {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "text/*"
                            intent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(activity, "ru.renrador.myalarm.fileprovider", file)
                            )
                            activity.startActivity(Intent.createChooser(intent, activity.getString(2132017822)))
                        }
                    }
                }
            }
            ACTION_SIGN_OUT -> {
                App.instance.logEvent("log_out_button_tapped")
                MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.log_out)
                    .setMessage(R.string.log_out_confirm)
                    .setPositiveButton(R.string.log_out_positive, DialogClickListener(activity, 4))
                    .setNegativeButton(R.string.cancel, ButtonClickListener(4))
                    .show()
            }
            DIAL -> {
                // userInfo must be loaded before this tap, or the !! throws NullPointerException.
                val number = activity.userInfo!!.phone_number
                activity.dialPhone(number)

            }
            else -> {
                // Any action code other than the four constants opens the user editor.
                activity.viewModel.cancelEdit()
                activity.binding.editUserContainer.visibility = View.VISIBLE
                activity.binding.fabEdit.visibility = View.INVISIBLE
                val fragment = EditUserFragment()
                val bundle = Bundle()
                bundle.putBoolean("ARG_PROM_PROFILE", true)
                fragment.arguments = bundle
                // addToBackStack lets the back button pop the editor fragment off the container.
                activity.supportFragmentManager.beginTransaction().replace(activity.binding.editUserContainer.id, fragment).addToBackStack(null).commit()
            }
        }
    }

    companion object {
        /**
         * Action codes passed to the constructor and matched in onClick.
         */
        const val ACTION_CHANGE_PASSWORD = 0
        const val ACTION_SEND_LOG = 1
        const val ACTION_SIGN_OUT = 2
        const val DIAL = 3
    }
}
