package app.ui.listeners

import ru.renrador.myalarm.App

import alarmui.AboutClickAction
import alarmui.ButtonClickListener
import app.dialog.DialogClickListener
import ru.renrador.myalarm.ui.HandledEvent
import app.navigation.IntentTarget
import app.network2.ApiClientFactory
import app.sheet.SheetDialog
import app.text.watch.ClearTextDelegate
import app.text.watch.IconClickDelegate
import app.text.watch.PasswordToggleDelegate
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.actuator.ActuatorListActivity
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorActivity
import ru.renrador.myalarm.ui.camera.CameraActivity
import ru.renrador.myalarm.ui.events.EventsActivity
import ru.renrador.myalarm.ui.main.AboutActivity
import ru.renrador.myalarm.ui.main.OldRoutersActivity
import ru.renrador.myalarm.ui.main.objects.CameraView
import ru.renrador.myalarm.ui.main.objects.EventView
import ru.renrador.myalarm.ui.main.objects.OldCameraView
import ru.renrador.myalarm.ui.main.objects.PanicButtonView
import ru.renrador.myalarm.ui.main.objects.TasksView
import ru.renrador.myalarm.ui.main.objects.TemperatureSensorView
import ru.renrador.myalarm.ui.mttask.TaskListActivity
import ru.renrador.myalarm.ui.mttask.TaskListFragment
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorActivity
import ru.renrador.myalarm.ui.settings.CameraSettingsActivity
import ru.renrador.myalarm.ui.settings.UserCodeFragment

/**
 * Click handler whose action is picked by kind. target is cast to the type that kind expects, and
 * a mismatch throws ClassCastException on click.
 */
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                (target as AboutClickAction).invoke()
            }

            1 -> {
                (target as () -> Any?).invoke()
            }

            2 -> {
                val activity = target as AboutActivity
                App.instance
                    .e("about_service_feedback_tapped")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(activity.getString(R.string.service_feedback_url))
                activity.startActivity(intent)
            }

            3 -> {
                val cameraView = target as CameraView
                val clickListener = cameraView.clickListener
                val camera = cameraView.camera
                val bundle = Bundle()
                bundle.putString("EXTRA_CAMERA_ID", camera.id)
                val viewModel = clickListener.viewModel
                // The camera id and the whole camera list travel together in one bundle to the
                // camera screen.
                bundle.putSerializable("EXTRA_OBJECT_CAMERAS", viewModel.objectCameras)
                viewModel.navigationEvent.setValue(HandledEvent(IntentTarget(CameraActivity::class, bundle)))
            }

            4 -> {
                val eventView = target as EventView
                val clickListener = eventView.clickListener
                App.instance.logEvent("events_button_tapped")
                clickListener.viewModel.navigationEvent.setValue(
                    HandledEvent(IntentTarget(EventsActivity::class, Bundle()))
                )
            }

            5 -> {
                val oldCameraView = target as OldCameraView
                val clickListener = oldCameraView.clickListener
                App.instance.logEventWithParams("videorouter_button_tapped", Bundle())
                clickListener.viewModel.navigationEvent.setValue(
                    HandledEvent(IntentTarget(OldRoutersActivity::class, Bundle()))
                )
            }

            6 -> {
                val panicButtonView = target as PanicButtonView
                panicButtonView.clickListener.viewModel.statusEvent.setValue(true)
            }

            7 -> {
                val tasksView = target as TasksView
                val clickListener = tasksView.clickListener
                App.instance.logEvent("mytech_tasks_button_tapped")
                clickListener.viewModel.navigationEvent.setValue(
                    HandledEvent(IntentTarget(TaskListActivity::class, Bundle()))
                )
            }

            8 -> {
                val sensorView = target as TemperatureSensorView
                val listener = sensorView.listener
                val sensor = sensorView.sensor
                val bundle = Bundle()
                bundle.putSerializable("EXTRA_TEMPERATURE_SENSOR_DATA", sensor)
                listener.viewModel.navigationEvent.setValue(
                    HandledEvent(IntentTarget(TemperatureSensorActivity::class, bundle))
                )
            }

            9 -> {
                val fragment = target as TaskListFragment
                // phoneNumber must be non-null whenever this view can be clicked, or the !!
                // throws.
                fragment.callPhone(fragment.phoneNumber!!)
            }

            10 -> {
                val dialog = target as SheetDialog
                // Cancels only when the dialog is cancelable, visible and set to cancel on outside
                // touches. If any of these is false, the click is ignored.
                if (dialog.cancelable && dialog.isShowing() && dialog.canceledOnTouchOutside)
                    dialog.cancel()
            }

            11 -> {
                val activity = target as EditTemperatureSensorTitleActivity
                // The title is saved before navigating back, so leaving the screen keeps the edit.
                activity.saveTitle()
                activity.onBackPressed()
            }

            12 -> {
                val activity = target as CameraSettingsActivity
                activity.onBackPressed()
            }

            13 -> {
                val fragment = target as UserCodeFragment
                val context = fragment.requireContext()
                // Asks for confirmation first. The delete itself runs only from the yes-button
                // listener.
                MaterialAlertDialogBuilder(context, 0)
                    .g(fragment.getString(R.string.alert_dialog_action_delete_title))
                    .b(fragment.getString(R.string.alert_dialog_action_delete_message))
                    .e(fragment.getString(R.string.alert_dialog_yes), DialogClickListener(fragment, 5))
                    .c(R.string.alert_dialog_no, ButtonClickListener(6))
                    .show()
            }

            14 -> {
                val delegate = target as ClearTextDelegate
                if (delegate.editText != null) {
                    // The icon is refreshed after clearing so that it matches the now empty text.
                    delegate.editText?.text?.clear()
                    delegate.refreshEndIcon()
                }
            }

            15 -> {
                (target as IconClickDelegate).onIconClick()
            }

            16 -> {
                val delegate = target as PasswordToggleDelegate
                if (delegate.editText != null) {
                    // Swapping the transformation method can move the cursor, so the selection end
                    // is saved here and restored below. selectionEnd is -1 when there is no
                    // selection, hence the >= 0 check. A null result falls back to 0.
                    val cursorPos = delegate.editText?.selectionEnd
                    if (delegate.editText?.transformationMethod is PasswordTransformationMethod)
                        delegate.editText?.transformationMethod = null
                    else delegate.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    if ((cursorPos ?: 0) >= 0) delegate.editText?.setSelection((cursorPos ?: 0))
                    delegate.refreshToggleIcon()
                }
            }

            17 -> {
                Navigation.c(target as NavDirections, view)
            }

            18 -> {
                (target as MaterialDatePicker<*>).b()
                throw NullPointerException()
            }

            19 -> {
                val activity = target as ActuatorListActivity
                activity.onBackPressed()
            }

            else -> {
                val activity = target as BackendSelectorActivity
                val viewModel = activity.viewModel
                val serverUrl = viewModel.savedUrl
                if (App.instance.applicationContext != null) {
                    val applicationContext = App.instance.applicationContext
                    // 2132017824 is the shared preferences file name resource
                    val editor = applicationContext.getSharedPreferences(
                        applicationContext.resources.getString(2132017824),
                        Context.MODE_PRIVATE
                    ).edit()
                    // The URL is stored only when an application context is available. The API
                    // clients below are rebuilt either way.
                    editor.putString("BACKEND_BASE_URL_KEY", serverUrl)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply()
                }
                // Both clients are rebuilt after the URL is stored and before the activity
                // finishes.
                ApiClientFactory.api = ApiClientFactory.createApi()
                ApiClientFactory.oldApi = ApiClientFactory.createOldApi()
                activity.finish()
            }
        }
    }
}
