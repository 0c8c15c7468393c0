/*
 * Handles responses for the users screen's add-user request (mode 0) and photo upload (any other
 * mode), updating UsersViewModel state and logging analytics. onDone runs only on success; on the
 * add-user paths App.CountingIdlingResourceSingleton is decremented whether the call succeeds or
 * fails.
 */
package app.users.ui

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.AddNewUserResponse
import ru.renrador.myalarm.ui.users.UsersViewModel

class UserPhotoCallback(private val model: UsersViewModel, private val onDone: () -> Any?, private val mode: Int) : ResultCallback<Any> {

    override fun onSuccess(data: Any) {
        when (mode) {
            0 -> {
                // The mode must match the request: a different response type makes the cast throw.
                data as AddNewUserResponse

                App.CountingIdlingResourceSingleton.decrement()
                // The created user's id becomes the view model's userId before refreshData runs.
                model.userId.set(data.user.id)
                model.refreshData()
                onDone.invoke()
            }

            else -> {
                data as ResponseBody
                val bundle = Bundle()
                // An empty userId marks the upload as part of creating a user, otherwise as
                // editing; userId must be non-null.
                bundle.putString("intent", when(model.userId.get()!!.isEmpty()) {
                    true -> "create"
                    false -> "edit"
                })

                // DataModel.isSelfGuardObject must be set; it chooses the object_type label.
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")

                App.instance.logEventWithParams("object_user_change_photo_success", bundle)
                model.isImageUploading.set(false)

                model.refreshData()
                model.loadUsers()
                onDone.invoke()
            }
        }
    }

    override fun onError(error: ResponseError) {
        when (mode) {
            0 -> {
                App.CountingIdlingResourceSingleton.decrement()

                model.isLoading.set(false)

                // Known codes map to localized text, which goes only into the logged bundle while
                // saveEvent carries error.message; the 409 lookup yields null when appResources is
                // null.
                val text = when (error.code) {
                    412 -> App.appResources!!.getString(R.string.no_verified_users)
                    400 -> App.appResources!!.getString(R.string.phone_number_zero_error)
                    409 -> App.appResources?.getString(R.string.errorConflict)
                    else -> error.message
                }

                model.saveEvent.setValue(HandledEvent(error.message))

                val bundle = Bundle()
                bundle.putInt("error", error.code)
                bundle.putString("message", text)
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                model.logEvent(bundle, "object_users_create_error")
            }

            else -> {
                model.isImageUploading.set(false)

                val code = error.code
                val message = error.message

                // Code 410 suppresses the visible message, but the error is still logged.
                if (code != 410) {
                    model.messageEvent.setValue(HandledEvent(message))
                }

                val bundle = Bundle()
                bundle.putString("intent", when(model.userId.get()!!.isEmpty()) {
                    true -> "create"
                    false -> "edit"
                })

                bundle.putInt("error", code)
                bundle.putString("message", message)
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")

                App.instance.logEventWithParams("object_user_change_photo_error", bundle)
            }
        }
    }
}
