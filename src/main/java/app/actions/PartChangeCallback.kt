/*
 * Applies partName, depending on callbackId, either to DataModel.selectedObject or to one entry of
 * the part list held in cameraListEvent. On success it ends the recording state and raises a toast
 * before updating that state. On error it ends recording and shows the server message. Only the
 * ACTUATOR_CALLBACK branches decrement App.CountingIdlingResourceSingleton, on both outcomes, and
 * only the other branches log analytics events.
 */
package app.actions

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.os.Bundle
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.PartPreferences
import ru.renrador.myalarm.ui.settings.ObjectSettingsViewModel

class PartChangeCallback(val viewModel: ObjectSettingsViewModel, val partName: String, val callbackId: Int): ResultCallback<Any> {

    override fun onSuccess(result: Any) {
        when(callbackId) {
            ACTUATOR_CALLBACK -> {
                viewModel.isRecording.set(false)
                viewModel.toastEvent.value = HandledEvent(true)
                viewModel.cameraSerial.set(partName)
                // MyAlarmObject is rebuilt from the current selection with partName as the fourth
                // argument and every other argument copied. This throws if nothing is selected.
                DataModel.selectedObject = MyAlarmObject(DataModel.selectedObject!!.id, DataModel.selectedObject!!.security_center_id,
                    DataModel.selectedObject!!.number, partName, DataModel.selectedObject!!.state, DataModel.selectedObject!!.setup)

                App.CountingIdlingResourceSingleton.decrement()
            }
            else -> {
                // Reached for PART_UPDATE_CALLBACK and any other unlisted id.
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                App.instance.logEventWithParams("object_settings_part_change_success", bundle)

                viewModel.isRecording.set(false)
                viewModel.toastEvent.value = HandledEvent(true)

                val partList = ArrayList<Any>()
                // Throws if cameraListEvent holds no list or holds items that are not
                // PartPreferences. Only the part whose number equals pendingId gets partName, and
                // that object is changed in place. For example, with parts 1, 2 and 3 and
                // pendingId 2, only part 2 is renamed.
                for (part in viewModel.cameraListEvent.value as List<*>) {
                    val partItem = part as PartPreferences
                    if (partItem.number == viewModel.pendingId) {
                        partItem.name = partName
                    }
                    partList.add(partItem)
                }

                viewModel.cameraListEvent.value = partList
            }
        }
    }

    override fun onError(error: ResponseError) {
        when(callbackId) {
            ACTUATOR_CALLBACK -> {
                viewModel.isRecording.set(false)
                viewModel.messageEvent.value = HandledEvent(error.message)
                App.CountingIdlingResourceSingleton.decrement()
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("object_type", if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
                bundle.putInt("error", error.code)
                App.instance.logEventWithParams("object_settings_part_change_error", bundle)

                viewModel.isRecording.set(false)
                viewModel.messageEvent.value = HandledEvent(error.message)
            }
        }
    }

    companion object {
        const val ACTUATOR_CALLBACK = 0
        const val PART_UPDATE_CALLBACK = 1
    }
}
