/*
 * Applies the results of loading object info and preferences, muting, and saving a zone name to
 * the settings view model, with the branch picked by callbackId. Object info and preferences both
 * derive setupIsInProgress from the shared DataModel.setup, which links the two loads through that
 * global. The mute branches pair with ObjectActionClickListener, which sets isMuted before its
 * request; here it is cleared on either outcome. The preferences and save-zone branches decrement
 * App.CountingIdlingResourceSingleton on success and error, while object info and mute never do.
 */
package app.actions

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.SoundSchema
import ru.renrador.myalarm.network.input.ZoneAccess
import ru.renrador.myalarm.network.input.ZoneObject
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

class ZoneChangeCallback(val viewModel: ObjectSettingsViewModel, val callbackId: Int): ResultCallback<Any> {

    override fun onSuccess(result: Any) {
        when(callbackId) {
            OBJECT_INFO_CALLBACK -> {
                // setup is stored globally before setupIsInProgress is computed from it.
                // OBJECT_PREFERENCES_CALLBACK recomputes setupIsInProgress the same way, so whichever
                // response arrives last sets the final value.
                DataModel.setup = (result as ObjectInfo).setup
                viewModel.setupIsInProgress.set(DataModel.isSelfGuardObject.get()!! && DataModel.setup != null)
            }
            OBJECT_PREFERENCES_CALLBACK -> {
                val preferences = result as ObjectPreferences

                // True only for two or more users; for example, a single user gives false.
                viewModel.hasMultipleUsers.set(preferences.users.size > 1)
                viewModel.setupIsInProgress.set(DataModel.isSelfGuardObject.get()!! && DataModel.setup != null)
                // Zone renaming is allowed only for user-controlled objects whose zone access is
                // exactly RENAME_ONLY.
                viewModel.canRenameZone.set(DataModel.isSelfGuardObject.get()!! && preferences.preferences_access.zones == ZoneAccess.RENAME_ONLY)

                val pushNotificationsPreferences = preferences.push_notifications

                val sound = pushNotificationsPreferences.sound_schema
                // codeDigit receives the same sound_schema value that selects the flag below.
                viewModel.codeDigit.set(preferences.push_notifications.sound_schema)

                // All three flags are cleared first, then exactly one of them is set to true.
                viewModel.isRitaSelected.set(false)
                viewModel.isSimpleSelected.set(false)
                viewModel.isMuteSelected.set(false)
                // Any schema other than RITA or SIMPLE, including unknown values, selects mute.
                when(sound) {
                    SoundSchema.RITA -> viewModel.isRitaSelected.set(true)
                    SoundSchema.SIMPLE -> viewModel.isSimpleSelected.set(true)
                    else -> viewModel.isMuteSelected.set(true)
                }

                val notify = pushNotificationsPreferences.notify

                // When notify is null, every notification flag keeps the value it held before.
                if (notify != null) {
                    viewModel.motionFlag.set(notify.aux)
                    viewModel.soundFlag.set(notify.temperature)
                    viewModel.lightFlag.set(notify.fire)
                    viewModel.doorFlag.set(notify.disarm)
                    viewModel.alarmFlag.set(notify.arm)
                    viewModel.notifyFlag.set(notify.alarm)

                    // sirenFlag is written only when infoLevel is above -1. For example, 0 updates
                    // it and -1 leaves it unchanged, and an unset infoLevel throws.
                    if (DataModel.infoLevel.get()!!.toInt() > -1) viewModel.sirenFlag.set(notify.security_services)

                    viewModel.recordFlag.set(notify.fault)
                }

                viewModel.isLoading.set(false)
                // Runs after every flag above has been written.
                viewModel.updateEnabledCount()
                // The name and number come from DataModel.selectedObject, not from the preferences
                // response, and throw if nothing is selected.
                viewModel.objectName.set(DataModel.selectedObject!!.name)
                viewModel.objectNumber.set(DataModel.selectedObject!!.number)
                viewModel.cameraListEvent.value = preferences.parts

                App.CountingIdlingResourceSingleton.decrement()
            }
            MUTE_CALLBACK -> {
                viewModel.isMuted.set(false)
                // A successful mute marks setup as in progress regardless of object type.
                viewModel.setupIsInProgress.set(true)
            }
            else -> {
                // Reached for SAVE_ZONE_CALLBACK and any other unlisted id.
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("object_settings_zone_change_success", bundle)

                viewModel.isLoading.set(false)

                val zoneList = ArrayList<Any>()
                // Throws if refreshEvent has no value or holds a non-ZoneObject. Only the zone
                // whose number equals selectedZoneNumber is renamed to tempZoneName, and that object is
                // changed in place.
                for (zone in viewModel.refreshEvent.value!!) {
                    val zoneItem = zone as ZoneObject
                    if (zoneItem.number == viewModel.selectedZoneNumber.get()!!) {
                        zoneItem.name = viewModel.tempZoneName.get()!!
                    }
                    zoneList.add(zoneItem)
                }

                viewModel.refreshEvent.value = zoneList
                // The edit screen is sent back only after refreshEvent holds the renamed list.
                viewModel.finishEvent.value = HandledEvent(EditTarget.Back)

                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    override fun onError(error: ResponseError) {
        when(callbackId) {
            // Object info errors are ignored, so DataModel.setup and setupIsInProgress keep their
            // earlier values.
            OBJECT_INFO_CALLBACK -> {}
            OBJECT_PREFERENCES_CALLBACK -> {
                viewModel.messageEvent.value = HandledEvent(error.message)
                viewModel.isLoading.set(false)
                App.CountingIdlingResourceSingleton.decrement()
            }
            MUTE_CALLBACK -> {
                // A 412 maps to a localized message and any other code to the server text.
                // appResources must be set, or the 412 path throws.
                viewModel.messageEvent.value = if (error.code == 412) HandledEvent(App.appResources!!.getString(R.string.turn_alarm_first_error)) else HandledEvent(error.message)
                viewModel.isMuted.set(false)
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                bundle.putInt("error", error.code)
                App.instance.logEventWithParams("object_settings_zone_change_error", bundle)

                viewModel.isLoading.set(false)
                viewModel.messageEvent.value = HandledEvent(error.message)
                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }

    /**
     * Ids passed to the constructor. SAVE_ZONE_CALLBACK has no branch of its own and is served by
     * the else branches.
     */
    companion object {
        const val OBJECT_INFO_CALLBACK = 0
        const val OBJECT_PREFERENCES_CALLBACK = 1
        const val MUTE_CALLBACK = 2
        const val SAVE_ZONE_CALLBACK = 3
    }
}
