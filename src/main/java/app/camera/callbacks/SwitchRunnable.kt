/*
 * Runs one deferred UI or network action, picked by kind, on an untyped target that each branch
 * casts to the type it expects. UI branches dismiss the calendar sheet, focus fields, show the
 * keyboard or change view visibility. Several of them check isAdded or isFinishing first so that a
 * late run does nothing on a screen that is gone. Network branches build an Rx chain on the io
 * scheduler, observe on the main thread, and add the subscription to the view model's disposables.
 */
package app.camera.callbacks

import ru.renrador.myalarm.model.RequestModelCheckUserObjectsBeforeDelete2

import ru.renrador.myalarm.model.RequestModelCheckUserObjectsBeforeDelete1

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat


import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import app.network2.ApiClientFactory
import app.dispatch.TaggedCallback
import app.actions.ObjectSettingsCallback
import app.users.ui.UsersCallback
import ru.renrador.myalarm.network.output.UserInfoRequest
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorViewModel
import ru.renrador.myalarm.ui.camera.CalendarBottomSheetFragment
import ru.renrador.myalarm.ui.login.LoginActivity
import ru.renrador.myalarm.ui.main.objects.ActuatorView
import ru.renrador.myalarm.ui.mttask.TaskListViewModel
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity
import ru.renrador.myalarm.ui.profile.DeleteAccountViewModel
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel
import ru.renrador.myalarm.ui.user_profile.EditUserFragment
import ru.renrador.myalarm.ui.user_profile.InviteUserFragment
import ru.renrador.myalarm.ui.users.UsersViewModel
import app.network.callbacks.CheckUserObjectsHandler
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.SendUserInfoHandler
import app.network.callbacks.UserCodeCallback

class SwitchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // Kinds 8 and 12 to 14 have no branch of their own, so they and any other unlisted kind
        // take the else branch.
        when (kind) {
            0 -> {
                val fragment = target as CalendarBottomSheetFragment
                if (fragment.isAdded) {
                    fragment.dismiss()
                }
            }

            1 -> (target as View).also { view ->
                val imm: InputMethodManager? =
                    ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                // A missing InputMethodManager throws here rather than silently skipping the
                // keyboard.
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            2 -> (target as LoginActivity).also { activity ->
                if (!activity.isFinishing) {
                    // Focus first, then put the cursor at the end of the current text; a null text
                    // throws.
                    activity.binding.formattedEdt.mainEdt.apply {
                        requestFocus()
                        setSelection(text!!.length)
                    }
                }
            }

            3 -> (target as ViewGroup).apply {
                // INVISIBLE keeps the group's layout space, and alpha goes back to 1 so the group
                // is fully opaque the next time it is shown.
                visibility = View.INVISIBLE
                alpha = 1f
            }

            4 -> (target as ActuatorView).apply {
                statusIcon.visibility = View.VISIBLE
            }

            5 -> (target as TaskListViewModel).run {
                isLoading.set(false)
            }

            6 -> (target as DeleteAccountViewModel).let { viewModel ->
                val disposables = viewModel.disposables
                val repository = ApiClientFactory.getHelper()
                val callback = TaggedCallback(viewModel, 7)
                // getObjects feeds a switchMap built from the first request model with id 5, and
                // its result is then mapped with the second model and id 6.
                val observable = ApiClientFactory.getApi().getObjects()
                    .switchMap(CallbackFunction<Any, ObservableSource<Any>>(RequestModelCheckUserObjectsBeforeDelete1, 5))
                    .map(CallbackFunction<Any, Any>(RequestModelCheckUserObjectsBeforeDelete2, 6))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // subscribe takes the next consumer first and the error consumer second. So the
                // handler built with 0 gets each emitted value, the one with 1 gets the failure,
                // and both report through the same TaggedCallback with tag 7.
                disposables.add(
                    observable.subscribe(
                        ConsumerAdapter(12, CheckUserObjectsHandler(repository, callback, 0)),
                        ConsumerAdapter(13, CheckUserObjectsHandler(repository, callback, 1))
                    )
                )
            }

            // The activity itself is the context for the explicit intent to the delete account
            // screen.
            7 -> (target as ProfileSettingsActivity).apply {
                startActivity(
                    Intent(this, DeleteAccountActivity::class.java)
                )
            }

            9 -> (target as ObjectSettingsViewModel).let { viewModel ->
                val disposables = viewModel.disposables
                val repository = ApiClientFactory.getHelper()
                // A null selectedObject throws here, before any request is made.
                val objectId = DataModel.selectedObject!!.id
                val callback = ObjectSettingsCallback(viewModel, 4)
                val observable = ApiClientFactory.getApi().updateUserCode(objectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The handler with 0 receives the updateUserCode result and the one with 1 its
                // error, both through the same ObjectSettingsCallback with tag 4.
                disposables.add(
                    observable.subscribe(
                        ConsumerDispatcher(6, UserCodeCallback(repository, callback, 0)),
                        ConsumerDispatcher(7, UserCodeCallback(repository, callback, 1))
                    )
                )
            }

            10 -> {
                val fragment = target as EditUserFragment
                if (fragment.isAdded) {
                    // Setting a fresh LayoutTransition from this point animates later child
                    // changes in the main layout, but only while the fragment is still added.
                    fragment.binding.llEditUserMain.layoutTransition = LayoutTransition()
                }
            }

            11 -> {
                val fragment = target as InviteUserFragment
                if (fragment.isAdded) {
                    fragment.binding.formattedEdt.mainEdt.apply {
                        requestFocus()
                        setSelection(text!!.length)
                        val inputManager =
                            fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }

            15 -> (target as UsersViewModel).let { viewModel ->
                val disposables = viewModel.disposables
                val repository = ApiClientFactory.getHelper()
                // Both name fields must be non-null when this runs, otherwise the branch throws
                // before the idling count or the request.
                val firstName = viewModel.editFirstName.get()!!
                val lastName = viewModel.editLastName.get()!!
                val callback = UsersCallback(viewModel, 3)
                // The sendUserInfo count is raised before the request is built, so the call is
                // counted from before it starts.
                App.CountingIdlingResourceSingleton.increment("sendUserInfo")
                val observable = ApiClientFactory.getApi().sendUserInfo(UserInfoRequest(firstName, lastName))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Success goes to the handler with 0 and failure to the one with 1, both reporting
                // through UsersCallback with tag 3.
                disposables.add(
                    observable.subscribe(
                        ConsumerDispatcher(16, SendUserInfoHandler(repository, callback, 0)),
                        ConsumerDispatcher(17, SendUserInfoHandler(repository, callback, 1))
                    )
                )
            }

            else -> {
                val viewModel = target as BackendSelectorViewModel
                // Reloads the backend list, passing on the view model's own autoRefresh value.
                viewModel.loadBackends(viewModel.autoRefresh)
            }
        }
    }
}
