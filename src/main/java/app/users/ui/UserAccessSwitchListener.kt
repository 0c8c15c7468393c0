/*
 * Turns a switch change on the users screen into an action only when the new state differs from
 * the matching view-model flag, so a change that already agrees with the flag does nothing. The
 * access path logs an event and then either starts the invite flow or raises a confirmation
 * dialog. The role path sends an update through the API on an IO thread, delivers the result on
 * the main thread, and keeps the subscription in the view model's disposables.
 */
package app.users.ui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.os.Bundle
import android.widget.CompoundButton
import app.dialog.ApiCallback
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.DeleteObjectHandler2
import app.network2.ApiClientFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.renrador.myalarm.network.output.UpdateUserRoleRequest
import ru.renrador.myalarm.network.input.UserRole
import ru.renrador.myalarm.ui.users.UsersViewModel

// Mode 0 grants or revokes a user's access, any other mode switches the user's admin role.
class UserAccessSwitchListener(
    @JvmField val viewModel: UsersViewModel,
    @JvmField val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // The new state is compared with isProfileVisible; for example, checking the
                // switch while the profile is already visible sends nothing.
                if (!(viewModel.isProfileVisible.get() == isChecked)) {
                    var key2 =
                        if (isChecked) "access_granted" else "access_revoked"
                    val bundle = Bundle()
                    bundle.putString("type", key2)
                    // isSelfGuardObject must hold a value here, because !! throws on null.
                    val obj1 = DataModel.isSelfGuardObject.get()!!

                    bundle.putString(
                        "object_type",
                        if (obj1 as Boolean) "user_controlled" else "security_center_based"
                    )

                    App.instance.logEventWithParams("object_user_change_access", bundle)

                    // Granting clears selectedUserId and copies the formatted phone into
                    // filterText before navigating to the invite screen. Revoking only posts true
                    // to dialogEvent and leaves the request to whatever handles that event.
                    if (isChecked) {
                        viewModel.selectedUserId.set("")
                        viewModel.filterText.set(viewModel.formattedPhone)
                        viewModel.navigationEvent.value =
                            HandledEvent(NavigationTarget.FromProfileToInvite)
                    } else {
                        viewModel.dialogEvent.value = HandledEvent(true)
                    }
                }

                return
            }
            else -> {
                if (viewModel.isAdmin.get() != isChecked) {
                    val disposables = viewModel.disposables
                    val repository = ApiClientFactory.getHelper()
                    // selectedObject must be set and userId must hold a String, otherwise !! or
                    // the cast throws before any request is made.
                    val obj = DataModel.selectedObject!!
                    val field = viewModel.userId.get()
                    val role = if (isChecked) UserRole.ADMIN else UserRole.USER
                    val callback = ApiCallback(isChecked, viewModel)

                    // Both consumers wrap DeleteObjectHandler2 around the same ApiCallback, which
                    // is built from isChecked and the view model. They differ only in the adapter
                    // number and the handler mode, 0 for the result and 1 for the error.
                    val disposable = ApiClientFactory.getApi().updateUserRole(
                        obj.id,
                        field as String,
                        UpdateUserRoleRequest(role)
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ConsumerAdapter(
                                28,
                                DeleteObjectHandler2(repository, callback, 0)
                            ), ConsumerAdapter(
                                29,
                                DeleteObjectHandler2(repository, callback, 1)
                            )
                        )
                    disposables.add(disposable)
                }

                return
            }
        }
    }
}
