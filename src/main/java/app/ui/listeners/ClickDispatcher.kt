/*
 * Turns one View.OnClickListener class into many click behaviours by switching on an integer kind
 * fixed at construction and casting the untyped target to the class that kind expects. Most
 * branches take a view's click listener and post a HandledEvent wrapping an IntentTarget (an
 * activity class plus a Bundle of extras) to its view model's dialogEvent, so navigation is done
 * by whatever observes that value. Other branches act on the target directly: they invoke a
 * callback, open a URL, go back, show a delete confirmation or save a backend URL. Only callers
 * keep each kind paired with the right target type, and a mismatch fails at the cast.
 */
package app.ui.listeners

import ru.renrador.myalarm.App

import alarmui.AboutClickAction
import alarmui.ButtonClickListener
import app.dialog.DialogClickListener
import ru.renrador.myalarm.ui.HandledEvent
import app.navigation.IntentTarget
import app.network2.ApiClientFactory
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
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

class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                (target as AboutClickAction).invoke()
            }

            // At runtime this is only checked as a zero-argument function, and its return value is
            // discarded.
            1 -> {
                (target as () -> Any?).invoke()
            }

            // The tap is logged before leaving the screen, and the feedback URL from string
            // resources is opened with ACTION_VIEW, so any app that handles that URI can take it.
            2 -> {
                val activity = target as AboutActivity
                App.instance
                    .logEvent("about_service_feedback_tapped")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(activity.getString(R.string.service_feedback_url))
                activity.startActivity(intent)
            }

            3 -> {
                val cameraView = target as CameraView
                val clickListener = cameraView.clickListener
                val camera = cameraView.camera
                // CameraActivity gets both the tapped camera's id and the view model's
                // cachedAlarms under these keys, and putSerializable needs cachedAlarms to be
                // Serializable.
                val bundle = Bundle()
                bundle.putString("EXTRA_CAMERA_ID", camera.id)
                val viewModel = clickListener.viewModel
                bundle.putSerializable("EXTRA_OBJECT_CAMERAS", viewModel.cachedAlarms)
                viewModel.dialogEvent.setValue(HandledEvent(IntentTarget(CameraActivity::class, bundle)))
            }

            4 -> {
                val eventView = target as EventView
                val clickListener = eventView.clickListener
                App.instance.logEvent("events_button_tapped")
                // Unlike the camera branch, the events screen gets an empty Bundle and so starts
                // with no extras.
                clickListener.viewModel.dialogEvent.setValue(
                    HandledEvent(IntentTarget(EventsActivity::class, Bundle()))
                )
            }

            5 -> {
                val oldCameraView = target as OldCameraView
                val clickListener = oldCameraView.clickListener
                // The params variant with an empty Bundle records the event with no parameters.
                App.instance.logEventWithParams("videorouter_button_tapped", Bundle())
                clickListener.viewModel.dialogEvent.setValue(
                    HandledEvent(IntentTarget(OldRoutersActivity::class, Bundle()))
                )
            }

            6 -> {
                val panicButtonView = target as PanicButtonView
                // This posts true to statusEvent instead of navigating, and the observer of that
                // value decides what follows.
                panicButtonView.clickListener.viewModel.statusEvent.setValue(true)
            }

            7 -> {
                val tasksView = target as TasksView
                val clickListener = tasksView.clickListener
                App.instance.logEvent("mytech_tasks_button_tapped")
                clickListener.viewModel.dialogEvent.setValue(
                    HandledEvent(IntentTarget(TaskListActivity::class, Bundle()))
                )
            }

            8 -> {
                val sensorView = target as TemperatureSensorView
                val listener = sensorView.listener
                val sensor = sensorView.sensor
                val bundle = Bundle()
                // The whole sensor object goes in as a Serializable extra, so its class must
                // implement Serializable.
                bundle.putSerializable("EXTRA_TEMPERATURE_SENSOR_DATA", sensor)
                listener.viewModel.dialogEvent.setValue(
                    HandledEvent(IntentTarget(TemperatureSensorActivity::class, bundle))
                )
            }

            9 -> {
                val fragment = target as TaskListFragment
                // phoneNumber must be set before this click, because the !! throws
                // NullPointerException when it is null.
                fragment.callPhone(fragment.phoneNumber!!)
            }

            11 -> {
                val activity = target as EditTemperatureSensorTitleActivity
                // The keyboard is hidden before navigating back; the title is saved from the menu.
                activity.hideKeyboard()
                activity.onBackPressed()
            }

            12 -> {
                val activity = target as CameraSettingsActivity
                // Kinds 12 and 19 only delegate to their activity's onBackPressed, with no other
                // state change.
                activity.onBackPressed()
            }

            13 -> {
                val fragment = target as UserCodeFragment
                val context = fragment.requireContext()
                // Confirming passes the fragment to DialogClickListener with kind 5, and declining
                // goes to ButtonClickListener with kind 6. Nothing runs until the user taps one of
                // the buttons.
                MaterialAlertDialogBuilder(context, 0)
                    .setTitle(fragment.getString(R.string.alert_dialog_action_delete_title))
                    .setMessage(fragment.getString(R.string.alert_dialog_action_delete_message))
                    .setPositiveButton(fragment.getString(R.string.alert_dialog_yes), DialogClickListener(fragment, 5))
                    .setNegativeButton(R.string.alert_dialog_no, ButtonClickListener(6))
                    .show()
            }

            19 -> {
                val activity = target as ActuatorListActivity
                activity.onBackPressed()
            }

            else -> {
                // Every kind not matched above, including 10 and 14 to 18, lands here, so the
                // target must be a BackendSelectorActivity.
                val activity = target as BackendSelectorActivity
                val viewModel = activity.viewModel
                val serverUrl = viewModel.savedUrl
                // The preference write is skipped when the application context is null, but the
                // API clients below are still rebuilt.
                if (App.instance.applicationContext != null) {
                    val applicationContext = App.instance.applicationContext
                    // 2132017824 is the shared preferences file name resource
                    val editor = applicationContext.getSharedPreferences(
                        applicationContext.resources.getString(2132017824),
                        Context.MODE_PRIVATE
                    ).edit()
                    editor.putString("BACKEND_BASE_URL_KEY", serverUrl)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply()
                }
                // Both api and oldApi are replaced before finish(), so the screen closes only
                // after the new clients exist.
                ApiClientFactory.api = ApiClientFactory.createApi()
                ApiClientFactory.oldApi = ApiClientFactory.createOldApi()
                activity.finish()
            }
        }
    }
}
