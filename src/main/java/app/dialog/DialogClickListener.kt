/*
 * Handles a dialog click by casting owner to the screen type that arg names and running that
 * screen's action. The actions are a phone-state permission request, a panic, delete-account or
 * logout request, a user-code update, or a photo choice. The three network cases share one path:
 * get the API helper, wrap the screen's view model in a result callback, run the call on the IO
 * scheduler and observe it on the main thread. Each subscribes two ConsumerDispatcher instances,
 * the first for the result and the second for the error, as RxJava's two-argument subscribe does.
 * arg and owner must agree, or the cast throws ClassCastException before anything runs.
 */
package app.dialog

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import alarmui.ObjectActionCallback
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callbacks.MultiCallback
import app.camera.callbacks.SwitchRunnable
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ActionAdapter
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.PanicHandler
import app.network2.ApiClientFactory
import app.users.ui.UsersResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.ui.login.LoginActivity
import ru.renrador.myalarm.ui.login.SelectCodeProviderFragment
import ru.renrador.myalarm.ui.main.ObjectFragment
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity
import ru.renrador.myalarm.ui.settings.UserCodeFragment
import ru.renrador.myalarm.ui.user_profile.EditUserFragment

/** Shared dialog click handler; [arg] selects which screen's action [owner] runs. */
class DialogClickListener(
    val owner: Any,
    val arg: Int,
) :
    DialogInterface.OnClickListener {
    /**
     * Only the else branch reads which; every other arg runs the same action whichever button or
     * item was clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (arg) {
            0 -> {
                val activity = owner as LoginActivity
                // The activity receives the outcome in its permission-result callback under
                // request code 1001.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf("android.permission.READ_PHONE_STATE"),
                    1001
                )
            }

            1 -> {
                val fragment = owner as SelectCodeProviderFragment
                // Asking through the fragment delivers the result to the fragment under its own
                // permissionRequestCode, not to the host activity.
                fragment.requestPermissions(
                    arrayOf("android.permission.READ_PHONE_STATE"),
                    fragment.permissionRequestCode
                )
            }

            2 -> {
                val fragment = owner as ObjectFragment
                val viewModel = fragment.objectViewModel
                App.instance.logEvent("panic_button_long_pressed")
                val repository = ApiClientFactory.getHelper()
                // alarmObject must be set. Otherwise !! throws before any request is sent.
                val securityCenterId = viewModel.alarmObject!!.security_center_id
                val number = viewModel.alarmObject!!.number
                // Both panic handlers report through this one callback and differ only in their
                // last argument, 0 for the result consumer and 1 for the error consumer.
                val callback = ObjectActionCallback(viewModel, 2)
                // The security center id and the object number, sent as a string, identify the
                // object for the request.
                val observable = ApiClientFactory.getApi().panic(securityCenterId, number.toString())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(
                    ConsumerDispatcher(21, PanicHandler(repository, callback, 0)),
                    ConsumerDispatcher(22, PanicHandler(repository, callback, 1))
                )
            }

            3 -> {
                val activity = owner as DeleteAccountActivity
                val viewModel = activity.viewModel
                App.instance.logEvent("update_available_viewed")
                // isLoading is raised before the request is subscribed, so it is already set when
                // the IO work starts.
                viewModel.isLoading.set(true)
                val disposables = viewModel.disposables
                val repository = ApiClientFactory.getHelper()
                val callback = MultiCallback(viewModel, 9)
                val observable = ApiClientFactory.getApi().deleteAccount().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val disposable = observable.subscribe(
                    ConsumerDispatcher(10, ActionAdapter(repository, callback, 0)),
                    ConsumerDispatcher(11, ActionAdapter(repository, callback, 1))
                )
                // Adding the subscription to the view model's disposables lets it be disposed
                // together with that model's other subscriptions.
                disposables.add(disposable)
            }

            4 -> {
                val activity = owner as ProfileSettingsActivity
                val viewModel = activity.viewModel
                App.instance.logEvent("log_out_confirmed")
                viewModel.isLoading.set(true)
                val disposables = viewModel.disposables
                val repository = ApiClientFactory.getHelper()
                val callback = UsersResultCallback(viewModel, 2)
                // The counter keyed logout is raised before the request is created, so it already
                // counts when the call starts on the IO thread.
                App.CountingIdlingResourceSingleton.increment("logout")
                val observable = ApiClientFactory.getApi().logout().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val disposable = observable.subscribe(
                    ConsumerDispatcher(7, ActionAdapter(repository, callback, 0)),
                    ConsumerDispatcher(9, ActionAdapter(repository, callback, 1))
                )
                disposables.add(disposable)
            }

            5 -> {
                val fragment = owner as UserCodeFragment
                val viewModel = fragment.viewModel
                val codeUpdating = viewModel.isEnabledFlag
                // isEnabledFlag works as a guard, so a repeated confirm during an update does
                // nothing. It must hold a value, or !! throws.
                if (!codeUpdating.get()!!) {
                    // This counter is raised only when the guard lets the update through, so a
                    // repeated confirm adds nothing.
                    App.CountingIdlingResourceSingleton.increment("updateUserCode")
                    val bundle = Bundle()
                    bundle.putString(
                        "object_type",
                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                    )
                    App.instance.logEventWithParams("arm_disarm_pin_code_update", bundle)
                    // The flag is set before the delayed task is posted, so a second confirm
                    // within the 200 ms window hits the guard above.
                    codeUpdating.set(true)
                    // Clearing the entered code and replacing errorEvent with an event holding
                    // false means the update starts with no old input or error shown.
                    viewModel.userCode.set("")
                    viewModel.errorEvent.value = HandledEvent(false)
                    // SwitchRunnable runs on the current thread's looper 200 ms later;
                    // Looper.myLooper() must not be null, which holds on the main thread where
                    // dialog clicks are delivered.
                    Handler(Looper.myLooper()!!).postDelayed(SwitchRunnable(viewModel, 9), 200L)
                }
            }

            else -> {
                val fragment = owner as EditUserFragment
                // Item 0 takes a photo with the camera, any other item picks an image.
                if (which == 0) {
                    val bundle = Bundle()
                    val viewModel = fragment.viewModel
                    // An empty userId tags the event create and any other value tags it edit;
                    // userId must hold a value, or !! throws.
                    bundle.putString("intent", if (viewModel.userId.get()!!.length == 0) "create" else "edit")
                    bundle.putString(
                        "object_type",
                        if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based"
                    )
                    App.instance.logEventWithParams("object_user_change_photo_button_tapped", bundle)
                    // -1 is PackageManager.PERMISSION_DENIED, so the camera opens only when
                    // permission is already granted; otherwise the fragment requests it with code
                    // 386 and this click does not launch the camera.
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA")
                        == -1
                    ) {
                        fragment.requestPermissions(arrayOf("android.permission.CAMERA"), 386)
                    } else {
                        fragment.launchCamera()
                    }
                } else {
                    // The picker offers images only.
                    fragment.pickImageLauncher.launch("image/*")
                }
            }
        }
    }
}
