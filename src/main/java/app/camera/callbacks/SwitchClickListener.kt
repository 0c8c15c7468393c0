/*
 * Dispatches a click to one action chosen by kind, and each action casts target and argument to
 * the types it needs. The actions are: return the calendar sheet to live view, resend a login
 * code, forward a task item to a callback, run a snackbar's wrapped action, or open camera
 * settings. Because both parameters are Any?, a mismatched pair only fails at click time with a
 * ClassCastException.
 */
package app.camera.callbacks

import ru.renrador.myalarm.utils.DateUtil

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.util.Calendar
import com.google.android.material.snackbar.Snackbar
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.MyTechTask
import ru.renrador.myalarm.ui.camera.CalendarBottomSheetFragment
import ru.renrador.myalarm.ui.login.SelectCodeProviderFragment
import ru.renrador.myalarm.ui.settings.CameraSettingsActivity
import ru.renrador.myalarm.ui.settings.ObjectSettingsFragment

class SwitchClickListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 to 3 falls to the camera settings branch.
        when (kind) {
            0 -> {
                val calendar = target as CalendarBottomSheetFragment
                val label = argument as TextView?
                calendar.unhighlightSelected()
                // Index -1 selects no month item, so after the reset highlightSelected has nothing
                // in the strip to mark.
                calendar.selectedIndex = -1
                calendar.highlightSelected()
                label?.text = DateUtil.getMonthNameFull(Calendar.getInstance().timeInMillis)
                // Live view uses the current time, so the label shows the current month rather
                // than a selected one.
                calendar.viewModel.goLive()
                Handler(Looper.myLooper()!!).postDelayed({
                    if (calendar.isAdded) {
                        calendar.dismiss()
                    }
                }, 100)
            }

            // The code resend needs READ_PHONE_STATE only for VOICE_CALL; every other AuthMethod
            // resends straight away.
            1 -> {
                val it = target as AuthMethod
                val fragment = argument as SelectCodeProviderFragment
                when (it) {
                    AuthMethod.VOICE_CALL -> {
                        if (ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.READ_PHONE_STATE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            val viewModel = fragment.viewModel
                            // The loading flag is set before resendCode, so progress shows while
                            // the request runs.
                            viewModel.loading.set(true)
                            viewModel.resendCode(true, it)
                        } else {
                            // Once the user has refused the permission, the rationale dialog comes
                            // first. Only its agree button triggers the system prompt, and the
                            // disagree button just closes the dialog.
                            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {

                                val dialogBuilder = AlertDialog.Builder(fragment.requireContext())
                                    .setTitle(fragment.getString(R.string.permission_request))
                                    .setMessage(fragment.getString(R.string.need_permission))
                                    .setPositiveButton(
                                        fragment.getString(R.string.agree)
                                    ) { _, _ ->
                                        fragment.requestPermissions(
                                            arrayOf(Manifest.permission.READ_PHONE_STATE),
                                            fragment.permissionRequestCode
                                        )
                                    }
                                    .setNegativeButton(
                                        fragment.getString(
                                            R.string.disagree
                                        ), null
                                    )
                                dialogBuilder.create()
                                    .show()
                            } else {
                                // With no rationale needed, the system prompt is shown directly;
                                // the result comes back to the fragment under its
                                // permissionRequestCode.
                                fragment.requestPermissions(
                                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                                    fragment.permissionRequestCode
                                )
                            }
                        }
                    }

                    else -> {
                        val viewModel = fragment.viewModel
                        viewModel.loading.set(true)
                        viewModel.resendCode(true, it)
                    }
                }

            }

            2 -> {
                // The lambda type is erased at runtime, so the cast cannot be checked and a wrong
                // function type only fails when it is called.
                @Suppress("UNCHECKED_CAST")
                val onItemClick = target as ((MyTechTask) -> Unit)
                val item = argument as MyTechTask
                onItemClick(item)
            }
            // The wrapped listener runs before the snackbar is dismissed.
            3 -> {
                val snackbar = target as Snackbar
                val listenerOnLongClickItem = argument as View.OnClickListener
                listenerOnLongClickItem.onClick(view)
                snackbar.dismiss()
            }
            else -> {
                val fragment = target as ObjectSettingsFragment
                val cameraItem = argument as CameraObj
                val context = fragment.requireContext()
                val intent = Intent(context, CameraSettingsActivity::class.java).apply {
                    // The settings screen gets the tapped camera's id together with the view
                    // model's camerasObject under the two extra keys.
                    putExtra("EXTRA_CAMERA_ID", cameraItem.id)
                    putExtra(
                        "EXTRA_OBJECT_CAMERAS",
                        fragment.viewModel.camerasObject
                    )
                }
                // Started from the host activity, not the fragment, so the result for code 9008 is
                // delivered to the activity's onActivityResult.
                fragment.requireActivity().startActivityForResult(
                    intent,
                    9008
                )
            }
        }
    }
}
