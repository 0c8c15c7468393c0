/*
 * Routes users-screen responses by mode: 0 the current user's info, 1 the object's user list, 2 a
 * user edit, 3 a save returning a plain body, and any other value a single user's profile. Each
 * branch copies response fields into UsersViewModel observables and clears progress flags; most
 * also decrement App.CountingIdlingResourceSingleton, though mode 2 does not in either outcome.
 * Errors surface through messageEvent, or saveEvent in mode 3, and code 410 shows nothing in mode
 * 3 and the fallback branch.
 */
package app.users.ui

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.Context
import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import app.media.AppConfig
import com.google.gson.Gson
import okhttp3.ResponseBody
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ChangePeopleResponse
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.UserInfo
import ru.renrador.myalarm.network.input.UserObject
import ru.renrador.myalarm.network.input.UserPreferences
import ru.renrador.myalarm.ui.users.UsersViewModel

class UsersCallback(private val model: UsersViewModel, private val mode: Int) : ResultCallback<Any> {

    override fun onSuccess(data: Any) {
        when (mode) {
            0 -> {
                // The cast throws if the mode does not match the request's response type; the same
                // holds in every branch.
                val res = data as UserInfo
                model.imageUrl.set(res.image_href)

                DataModel.userInfo = res
                model.firstName.set(res.first_name)
                model.lastName.set(res.last_name)
                model.isImageUploading.set(false)

                App.CountingIdlingResourceSingleton.decrement()
            }

            1 -> {
                val response = (data as ObjectPreferences).users
                // The response goes into a fresh list, so model.users and the adapter items are
                // not the response's own list object.
                val list = ArrayList<UserPreferences>()
                AppConfig.settings
                // With a null context the stored settings are not read, and the list is still
                // applied.
                val context = App.instance.applicationContext
                if (context != null) {
                    val settingsJson = context.getSharedPreferences(
                        context.resources.getString(R.string.preference_file_key),
                        Context.MODE_PRIVATE
                    ).getString("OBJECT_SETTINGS_KEY", null)
                    // The stored object settings are parsed, but the result is never used
                    try {
                        if (Gson().fromJson(settingsJson, Any::class.java) != null) {
                            throw ClassCastException()
                        }
                    } catch (e: Exception) {
                    }
                }
                list.addAll(response)
                // Records the user count as a string user property, e.g. 3 users gives "3".
                App.instance.setUserProperty("curr_obj_user_count", response.size.toString())

                model.users = list
                // Adapter contents are replaced wholesale, and notifyDataSetChanged redraws every
                // row.
                model.usersAdapter.items.clear()
                model.usersAdapter.items.addAll(list)
                model.usersAdapter.notifyDataSetChanged()
                model.isLoading.set(false)

                App.CountingIdlingResourceSingleton.decrement()
            }

            2 -> {
                data as ChangePeopleResponse
                model.logEvent(Bundle(), "object_user_edit_success")
                // The edited values must be non-null; they become the displayed profile before the
                // list reloads.
                model.firstName.set(model.editFirstName.get()!!)
                model.lastName.set(model.editLastName.get()!!)
                model.phone.set(model.editPhone.get()!!)
                model.loadUsers()
                model.isLoading.set(false)
                // On success the screen moves from editing back to the profile.
                model.navigationEvent.setValue(HandledEvent(NavigationTarget.FromEditToProfile))

            }

            3 -> {
                data as ResponseBody
                model.loadUsers()
                // Unlike mode 2, only the names are copied back; the phone is left as it was.
                model.firstName.set(model.editFirstName.get()!!)
                model.lastName.set(model.editLastName.get()!!)
                model.isLoading.set(false)
                model.editEvent.setValue(HandledEvent(true))

                App.CountingIdlingResourceSingleton.decrement()
            }

            else -> {
                data as UserObject
                model.firstName.set(data.first_name)
                model.lastName.set(data.last_name)
                model.phone.set(data.phone)
                model.imageUrl.set(data.image_href)
                // hasImage is true only for a non-null, non-empty image_href.
                model.hasImage.set(!data.image_href.isNullOrEmpty())
                model.isProfileVisible.set(data.is_identified)
                // errorEvent receives the loaded UserObject itself.
                model.errorEvent.setValue(data)
                model.role.set(data.role.role)
                model.isLoading.set(false)
                model.isImageUploading.set(false)

                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    override fun onError(error: ResponseError) {
        when (mode) {
            0 -> {
                model.messageEvent.setValue(HandledEvent(error.message))

                App.CountingIdlingResourceSingleton.decrement()
            }

            1 -> {
                model.messageEvent.setValue(HandledEvent(error.message))
                model.isLoading.set(false)

                App.CountingIdlingResourceSingleton.decrement()
            }

            2 -> {
                // Unlike the other modes, an edit failure is logged to analytics with its code and
                // message.
                val bundle = Bundle()
                bundle.putInt("error", error.code)
                bundle.putString("message", error.message)
                model.logEvent(bundle, "object_user_edit_error")
                model.isLoading.set(false)
                model.messageEvent.setValue(HandledEvent(error.message))
            }

            3 -> {
                model.isLoading.set(false)
                model.isImageUploading.set(false)

                // Code 410 clears the progress flags without showing any message.
                if (error.code != 410) {
                    model.saveEvent.setValue(HandledEvent(error.message))
                }

                App.CountingIdlingResourceSingleton.decrement()
            }

            else -> {
                model.isImageUploading.set(false)

                if (error.code != 410) {
                    model.messageEvent.setValue(HandledEvent(error.message))
                }

                model.isLoading.set(false)

                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }
}
