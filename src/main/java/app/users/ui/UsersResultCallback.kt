/*
 * Routes the success or failure of user-management requests back into UsersViewModel, with one
 * instance per request kind selected by mode. On error, most modes clear a loading flag and
 * surface text through messageEvent or selectedUserId. On success, the callback updates view-model
 * fields, refreshes data, navigates, or starts a follow-up request. Mode 0 decrements
 * CountingIdlingResourceSingleton on both outcomes, and mode 4's success increments it before it
 * fetches user info through UsersCallback.
 */
package app.users.ui

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import app.network2.ApiClientFactory
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.GrantAccessResponse
import ru.renrador.myalarm.network.input.RevokeAccessResponse
import ru.renrador.myalarm.network.input.UserInfo
import ru.renrador.myalarm.network.input.UserPreferences
import ru.renrador.myalarm.ui.users.UsersViewModel
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.ByteArrayOutputStream

// Handles the results of the user management requests; the mode selects which request.
class UsersResultCallback(@JvmField val viewModel: UsersViewModel, @JvmField val mode: Int) : ResultCallback<Any> {
    override fun onError(error: ResponseError) {
        when (mode) {
            0 -> {
                // The decrement here mirrors the one at the end of the success path, so the
                // counter drops on whichever outcome the delete has.
                App.CountingIdlingResourceSingleton.decrement()
                val bundle = Bundle()
                bundle.putInt("error", error.code)
                bundle.putString("message", error.message)
                val messageEvent = viewModel.messageEvent
                viewModel.logEvent(bundle, "object_user_delete_error")

                // A 409 conflict shows a fixed string resource instead of the server text, and any
                // other code shows error.message unchanged.
                when (error.code) {
                    409 -> {
                        messageEvent.value =
                            HandledEvent(App.appResources?.getString(2132017346)!!)
                    }
                    else -> {
                        messageEvent.value = HandledEvent(error.message)
                    }
                }

                viewModel.isLoading.set(false)
                return
            }
            1 -> {
                val code = error.code
                val message = error.message
                when (code) {
                    409 -> {
                        // Only a 409 reads the response body, so error.error must be an
                        // HttpException with an error body; otherwise the cast or !! throws.
                        val response = (error.error as HttpException).response()
                        val body = response!!.errorBody()

                        val stream = body!!.byteStream()
                        // The buffer starts at the larger of 8192 and the bytes already available,
                        // and the loop copies in DEFAULT_BUFFER_SIZE chunks until read returns -1.
                        // For example, 200 available bytes still give an 8192-byte buffer.
                        val capacity: Int = Math.max(8192, stream.available())
                        val output = ByteArrayOutputStream(capacity)
                        val byteArray = ByteArray(DEFAULT_BUFFER_SIZE)
                        var bytesRead = stream.read(byteArray)
                        while (bytesRead >= 0) {
                            output.write(byteArray, 0, bytesRead)
                            bytesRead = stream.read(byteArray)
                        }
                        val html = output.toByteArray()

                        // The body is decoded as UTF-8 and parsed as JSON, so a body that is not
                        // JSON makes the JSONObject constructor throw.
                        val jsonObject = JSONObject(String(html, Charsets.UTF_8))
                        if (jsonObject.has("error")) {
                            val errorX = jsonObject.getJSONObject("error")
                            // The three known reasons map to string resources stored in
                            // selectedUserId, and an unknown reason leaves selectedUserId as it
                            // was. A body without an error object falls back to the raw message.
                            when (errorX.getString("reason")) {
                                "user_already_has_access" -> {
                                    viewModel.selectedUserId.set(
                                        App.appResources!!.getString(2132017476)
                                    )
                                }
                                "sms_not_sent" -> {
                                    viewModel.selectedUserId.set(
                                        App.appResources!!.getString(2132017479)
                                    )
                                }
                                "not_allowed" -> {
                                    viewModel.selectedUserId.set(
                                        App.appResources!!.getString(2132017477)
                                    )
                                }
                            }
                        } else {
                            viewModel.selectedUserId.set(message)
                        }
                    }
                    else -> {
                        // Codes other than 409 are reported through messageEvent rather than
                        // selectedUserId.
                        viewModel.messageEvent.value = HandledEvent(message)
                    }
                }

                // The change-error event is logged for every code, after the message handling, and
                // tagged with the object type; isSelfGuardObject must be non-null here.
                val bundle = Bundle()
                bundle.putInt("error", code)

                val obj3 = DataModel.isSelfGuardObject.get()!!
                bundle.putString("object_type", if (obj3 as Boolean) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("object_user_change_error", bundle)

                viewModel.isLoading.set(false)
                return
            }
            // A 410 only clears loading and shows no message, while every other code shows
            // error.message.
            2 -> {
                viewModel.isLoading.set(false)
                when (error.code) {
                    410 -> {
                        return
                    }
                    else -> {
                        viewModel.messageEvent.value = HandledEvent(error.message)
                        return
                    }
                }
            }
            3 -> {
                val messageEvent = viewModel.messageEvent
                // Only 410, 409 and 403 produce a message. Any other code just clears loading
                // without telling the user.
                when (error.code) {
                    410 -> messageEvent.value = HandledEvent(error.message)
                    409 -> messageEvent.value = HandledEvent(App.appResources!!.getString(2132017777))
                    403 -> messageEvent.value = HandledEvent(App.appResources!!.getString(2132017780))
                }

                viewModel.isLoading.set(false)
                return
            }
            4 -> {
                // This mode clears isImageUploading instead of isLoading.
                viewModel.isImageUploading.set(false)
                when (error.code) {
                    410 -> {}
                    else -> viewModel.messageEvent.value = HandledEvent(error.message)
                }
                return
            }
            else -> {
                when (error.code) {
                    410 -> {}
                    else -> viewModel.messageEvent.value = HandledEvent(error.message)
                }
                viewModel.isLoading.set(false)
                return
            }
        }
    }

    override fun onSuccess(any: Any) {
        when (mode) {
            0 -> {
                any as ResponseBody
                viewModel.logEvent(Bundle(), "object_user_delete_success")
                viewModel.isLoading.set(false)
                // The loop finds the first user whose id equals userId, and elem is left null when
                // no user matches.
                val userIterator = viewModel.users.iterator()
                var elem: UserPreferences?
                while (true) {
                    if (!userIterator.hasNext()) {
                        elem = null
                        break
                    }

                    elem = userIterator.next()
                    if (elem.id == viewModel.userId.get()) {
                        break
                    }
                }

                elem.let { viewModel.users.remove(it) }

                // The adapter's items are replaced wholesale with the current users, and the whole
                // list is redrawn instead of a single removed row.
                viewModel.usersAdapter.let { adapter ->
                    adapter.items.clear()
                    adapter.items.addAll(viewModel.users)
                    adapter.notifyDataSetChanged()
                }
                viewModel.navigationEvent.value = HandledEvent(NavigationTarget.FromProfileToList)

                // The counter is decremented only after the list update and the navigation event
                // have been posted.
                App.CountingIdlingResourceSingleton.decrement()
                return
            }
            1 -> {
                // The grant response supplies the user id and phone, which are stored before the
                // profile is made visible, the screen navigates and the data reloads.
                val grantAccessResponse = any as GrantAccessResponse
                viewModel.userId.set(grantAccessResponse.user_id)
                viewModel.phone.set(grantAccessResponse.phone)
                viewModel.isLoading.set(false)
                viewModel.isProfileVisible.set(true)
                viewModel.navigationEvent.value = HandledEvent(NavigationTarget.FromInviteToProfile)
                viewModel.refreshData()

                val bundle = Bundle()
                val obj4 = DataModel.isSelfGuardObject.get()!!
                bundle.putString("object_type", if (obj4 as Boolean) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("object_user_change_success", bundle)
                return
            }
            2 -> {
                any as ResponseBody
                // A successful response ends the session through App.logout, and the body is never
                // read.
                App.instance.logout()
                return
            }
            3 -> {
                // After a revoke, userId is still refreshed from the response even though the
                // profile is hidden.
                val revokeAccessResponse = any as RevokeAccessResponse
                viewModel.userId.set(revokeAccessResponse.user_id)
                viewModel.isProfileVisible.set(false)
                viewModel.isLoading.set(false)
                viewModel.refreshData()
                return
            }
            4 -> {
                any as ResponseBody
                // The counter is raised under the name getUserInfo before the follow-up request is
                // subscribed, and that request's disposable joins the view model's disposables.
                App.CountingIdlingResourceSingleton.increment("getUserInfo")
                viewModel.disposables.add(ApiClientFactory.getHelper()
                    .fetchUserInfo(UsersCallback(viewModel, 0)))
                return
            }
            else -> {
                val userInfo = any as UserInfo
                // The fetched UserInfo replaces DataModel.userInfo, which is shared, and its
                // image_href feeds imageUrl.
                DataModel.userInfo = userInfo
                viewModel.imageUrl.set(userInfo.image_href)
                viewModel.isLoading.set(false)
                return
            }
        }
    }
}
