/*
 * Turns the outcome of object-settings requests into view-model state, choosing the branch by the
 * callbackId given at construction. The cast at the start of each success branch assumes the
 * matching response type, so pairing an id with a different request throws ClassCastException. The
 * zone and code branches decrement App.CountingIdlingResourceSingleton on both success and error,
 * while the delete and geofence branches never do. Several branches also log an analytics event
 * tagged by whether the object is user controlled, and they throw if isSelfGuardObject holds no
 * value.
 */
package app.actions

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.GetUserCode
import ru.renrador.myalarm.network.input.PreferenceZoneResponse
import ru.renrador.myalarm.network.input.PreferencesActuators
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

class ObjectSettingsCallback(val viewModel: ObjectSettingsViewModel, val callbackId: Int): ResultCallback<Any> {

    override fun onSuccess(result: Any) {
        when(callbackId) {
            DELETE_OBJECT_CALLBACK -> {
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("object_settings_delete_object", bundle)

                // Asks the screen to close once the object has been deleted.
                viewModel.finishEvent.value = HandledEvent(EditTarget.Close)
            }
            ZONE_CALLBACK -> {
                val zonesResponse = result as PreferenceZoneResponse

                // The zones are copied into a new ArrayList<Any> rather than passing
                // zonesResponse.zones itself.
                val zoneList = arrayListOf<Any>()
                zoneList.addAll(zonesResponse.zones)
                viewModel.refreshEvent.value = zoneList

                App.CountingIdlingResourceSingleton.decrement()
            }
            GEOFENCE_CALLBACK -> {
                val actuators = result as PreferencesActuators
                // True when at least one actuator is returned, so an empty list hides them.
                viewModel.showActuators.set(actuators.actuators.isNotEmpty())
            }
            // Success needs no state change here.
            PUSH_NOTIFICATIONS_CALLBACK -> {}
            else -> {
                // Reached for CODE_CALLBACK and any other unlisted id, and the result must be a
                // GetUserCode.
                val codeResponse = result as GetUserCode
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("arm_disarm_pin_code_updated_success", bundle)

                viewModel.isEnabledFlag.set(false)
                viewModel.errorEvent.value = HandledEvent(true)

                // Passes the returned code to populateUserCode on the view model's companion.
                ObjectSettingsViewModel.populateUserCode(viewModel, codeResponse.code)

                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    override fun onError(error: ResponseError) {
        when(callbackId) {
            DELETE_OBJECT_CALLBACK -> {
                viewModel.isRecording.set(false)
                // A 409 is replaced with a localized message, and any other code shows the server
                // text; for example, a 500 shows error.message.
                when(error.code) {
                    409 -> viewModel.messageEvent.value = HandledEvent(App.appResources?.getString(R.string.enabled_obj_delete_error)!!)
                    else -> viewModel.messageEvent.value = HandledEvent(error.message)
                }

                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                bundle.putInt("error", error.code)
                App.instance.logEventWithParams("object_settings_delete_object_error", bundle)
            }
            ZONE_CALLBACK -> {
                viewModel.messageEvent.value = HandledEvent(error.message)
                viewModel.isLoading.set(false)
                App.CountingIdlingResourceSingleton.decrement()
            }
            GEOFENCE_CALLBACK -> viewModel.messageEvent.value = HandledEvent(error.message)
            PUSH_NOTIFICATIONS_CALLBACK -> viewModel.messageEvent.value = HandledEvent(error.message)
            else -> {
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("arm_disarm_pin_code_updated_error", bundle)

                viewModel.isEnabledFlag.set(false)
                // Unlike the other branches, code errors appear in userCodeField instead of
                // messageEvent. Codes 400, 409 and 410 map to localized strings, and every other
                // code shows error.message.
                when(error.code) {
                    400 -> viewModel.userCodeField.set(App.appResources?.getString(R.string.phone_number_incorrect_error))
                    409 -> viewModel.userCodeField.set(App.appResources?.getString(R.string.zone_isnt_partitioned_error))
                    410 -> viewModel.userCodeField.set(App.appResources?.getString(R.string.incorrect_code_format_error))
                    else -> viewModel.userCodeField.set(error.message)
                }

                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    /**
     * Ids passed to the constructor. CODE_CALLBACK has no branch of its own and is served by the
     * else branches.
     */
    companion object {
        const val DELETE_OBJECT_CALLBACK = 0
        const val ZONE_CALLBACK = 1
        const val GEOFENCE_CALLBACK = 2
        const val PUSH_NOTIFICATIONS_CALLBACK = 3
        const val CODE_CALLBACK = 4
    }
}
