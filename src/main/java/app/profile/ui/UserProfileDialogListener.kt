/*
 * Handles taps on the user profile dialog buttons, with kind choosing the action. The two network
 * branches follow the same steps. Each marks the view model as loading, raises a named counting
 * idling resource and calls the API on the io scheduler, with results observed on the main thread.
 * The subscription is then added to the view model's disposables. Each subscribe call gets two
 * ConsumerDispatcher wrappers: the first is the success consumer and the second the error
 * consumer, and each wraps a handler built with 0 or 1 in that order.
 */
package app.profile.ui

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.App

import ru.renrador.myalarm.model.DataModel

import android.content.DialogInterface
import android.os.Bundle
import app.camera.callbacks.CallbackConsumer
import app.network.callbacks.ConsumerDispatcher
import app.network.callbacks.DeleteUserHandler
import app.network.callbacks.RevokeAccessHandler
import app.network2.ApiClientFactory
import app.users.ui.UsersResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment

// kind 0: revoke access confirmed, 1: revoke cancelled (restore the switch), else: user deletion confirmed
class UserProfileDialogListener(val owner: UserProfileFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val model = owner.viewModel
                model.isLoading.set(true)

                val composite = model.disposables
                val repo = ApiClientFactory.getHelper()!!
                // Throws if no center id is stored. The object number is sent as a string.
                val scId = ObjectUtil.getPreferenceObjectCenterId()!!
                val partNum = ObjectUtil.getPreferenceObjectNumber().toString()
                val userId = model.userId.get()
                // A missing user id throws after loading is set but before the idling counter is
                // raised or any request starts.
                userId!!
                // Revoke results go through UsersResultCallback kind 3, while deletion uses kind
                // 0.
                val callback = UsersResultCallback(model, 3)
                // The idling counter is raised before subscribing and is not lowered anywhere in
                // this class.
                App.CountingIdlingResourceSingleton.increment("revokeAccess")

                val observable = ApiClientFactory.getApi()
                    .revokeAccess(scId, partNum, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(
                    ConsumerDispatcher(5, RevokeAccessHandler(repo, callback, 0)),
                    ConsumerDispatcher(6, RevokeAccessHandler(repo, callback, 1))
                ).also { composite.add(it) }
            }
            1 -> {
                // The switch is inverted rather than set to a fixed value, which assumes it still
                // holds the toggled state that opened the dialog.
                owner.binding.switchIsGranted.isChecked = !owner.binding.switchIsGranted.isChecked
            }
            else -> {
                val model = owner.viewModel
                // Logged with an empty Bundle before any null check, so the event is recorded even
                // if a later non-null assertion throws.
                model.logEvent(Bundle(), "object_user_delete_confirmed")

                App.CountingIdlingResourceSingleton.increment("deleteUser")
                model.isLoading.set(true)
                val composite = model.disposables
                val repository = ApiClientFactory.getHelper()!!
                // Deletion targets the selected object's id, unlike revoke, which uses stored
                // preference values. A null selection throws after the counter is raised and
                // loading is set.
                val currentObject = DataModel.selectedObject
                currentObject!!
                val objectId = currentObject.id
                val userId = model.userId.get()
                userId!!
                val load = UsersResultCallback(model, 0)
                ApiClientFactory.getApi().deleteUser(objectId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConsumerDispatcher(0, DeleteUserHandler(repository, load, 0)),
                        ConsumerDispatcher(1, DeleteUserHandler(repository, load, 1))
                    )
                    .also { composite.add(it) }
            }
        }
    }
}
