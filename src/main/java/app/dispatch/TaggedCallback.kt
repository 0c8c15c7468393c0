/*
 * Delivers the result of one network request to one screen model. The integer kind, fixed at
 * construction, picks the branch and the types that both the response and the stored target are
 * cast to. onSuccess fills adapters, observable flags and live data on the target, and onError
 * clears loading flags and posts error text. Kinds 3, 5, 6, 7, 9 and 11 have their own branches,
 * and every other kind is handled as an actuator list. For kind 9, kind 11 and the actuator
 * branch, both callbacks decrement the shared idling counter, so such a request lowers it once
 * whichever way it ends.
 */
package app.dispatch

import ru.renrador.myalarm.model.DataModel

import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.ui.HandledEvent
import auth.CodeState
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.ActuatorType
import ru.renrador.myalarm.network.input.AuthCodeResponse
import ru.renrador.myalarm.network.input.CompanyInfo
import ru.renrador.myalarm.network.input.Events
import ru.renrador.myalarm.network.input.MyTechTasks
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.PrefActuator
import ru.renrador.myalarm.network.input.PreferencesActuators
import ru.renrador.myalarm.network.input.StateMyTechTask
import ru.renrador.myalarm.network.input.UserRole
import ru.renrador.myalarm.ui.actuator.ActuatorListViewModel
import ru.renrador.myalarm.ui.events.EventsViewModel
import ru.renrador.myalarm.ui.login.CodeViewModel
import ru.renrador.myalarm.ui.mttask.TaskListAdapter
import ru.renrador.myalarm.ui.mttask.TaskListViewModel
import ru.renrador.myalarm.ui.profile.DeleteAccountViewModel
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorViewModel
import ru.renrador.myalarm.ui.settings.CameraSettingsViewModel

class TaggedCallback : ResultCallback<Any?> {
    /**
     * Both onSuccess and onError branch on this value. Any kind other than 3, 5, 6, 7, 9 or 11
     * falls to the actuator branch, so a wrong kind shows up as a ClassCastException at the first
     * cast.
     */
    @JvmField
    val kind: Int

    /**
     * Every branch casts this with as. A null target therefore throws as soon as a result arrives,
     * even though the field is nullable.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onSuccess(obj: Any?) {
        when (kind) {
            3 -> {
                val response = obj as Events
                val viewModel = (target as EventsViewModel)
                val isLoading = viewModel.isLoading
                // This progress flag is set to true only when the response carries no events.
                val isEmpty = viewModel.progress
                val adapter = viewModel.adapter
                isLoading.set(false)
                if (response.events.isNotEmpty()) {
                    isEmpty.set(false)
                    var hasNewValues = false
                    val events = adapter.events
                    // If the adapter already has events, its first event decides what happens.
                    // When the response lacks it, the list is replaced and the cursor is advanced;
                    // otherwise the new events are merged. For example, an adapter holding [e5,
                    // e4] is replaced by a response [e7, e6], while a response [e6, e5] adds only
                    // e6 and sorts to [e6, e5, e4].
                    if (events.isNotEmpty()) {
                        val firstEvent = events[0]
                        val response_event = response.events.find { it.id == firstEvent.id }
                        if (response_event == null) {
                            viewModel.loading = false
                            val newEvents = response.events
                            events.clear()
                            events.addAll(newEvents)
                            adapter.notifyDataSetChanged()
                            viewModel.cursor = response.next
                        } else {
                            // The merge adds only ids not already in the adapter, so events it
                            // already has are skipped. The cursor is not changed on this path.
                            response.events.forEach { response_event ->
                                val event = events.find { it.id == response_event.id }
                                if (event == null) {
                                    hasNewValues = true
                                    events.add(response_event)
                                }
                            }

                            if (hasNewValues) {
                                // Sorting runs only when something was added, so the merged list
                                // is newest first. The ISO datetimes compare as text.
                                events.sortWith(compareByDescending { it.datetime })
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // The first page fills an empty adapter as received, and the cursor is
                        // left unchanged.
                        val newEvents = response.events
                        events.addAll(newEvents)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // An empty response clears whatever the adapter showed before.
                    isEmpty.set(true)

                    val newEvents = response.events
                    val events = adapter.events
                    events.clear()
                    events.addAll(newEvents)
                    adapter.notifyDataSetChanged()
                }
            }
            // The token goes into App.authToken and is also written under AUTH_TOKEN_KEY in a
            // preferences file named by a string resource, with mode 0. Both steps are skipped
            // when there is no application context, but the state still moves to Main.
            5 -> {
                val response = obj as AuthCodeResponse
                val codeViewModel = (target as CodeViewModel)
                codeViewModel.loading.set(false)
                val token = response.api_token.token
                if (App.instance.applicationContext != null) {
                    App.authToken = token
                    val applicationContext = App.instance.applicationContext
                    val editor = applicationContext.getSharedPreferences(
                        applicationContext.resources.getString(2132017824), 0
                    ).edit()
                    editor.putString("AUTH_TOKEN_KEY", token)
                    // apply queues the write and returns at once, so the token is already
                    // available in memory before it reaches disk.
                    editor.apply()
                }
                codeViewModel.state.setValue(CodeState.Main)
            }
            6 -> {
                val listOfMyTechTasksContainer = obj as MyTechTasks
                App.instance
                    .setUserProperty("curr_obj_task_count", listOfMyTechTasksContainer.tasks.size.toString())

                // isActive starts true for each response. It turns false if the current user
                // authored a task that is open, started or assigned, or a finished task still
                // waiting for a rating.
                val deletableItemViewModel = (target as TaskListViewModel)
                deletableItemViewModel.isActive.set(true)
                val adapterOpened: TaskListAdapter = deletableItemViewModel.openTasksAdapter
                // All three adapters are cleared before sorting, so each response replaces the
                // task lists rather than adding to them.
                adapterOpened.items.clear()
                val adapterFinished: TaskListAdapter = deletableItemViewModel.delimitedTasksAdapter
                adapterFinished.items.clear()
                val adapterClosed: TaskListAdapter = deletableItemViewModel.closedTasksAdapter
                adapterClosed.items.clear()
                // Full access to the selected object lets the user rate tasks that other people
                // authored.
                val isCompanyAdmin =
                    DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state

                // A closed or finished task that is unrated and can be rated goes to the second
                // adapter, but only for its author or for a full-access user. Opened, started and
                // assigned tasks go to the first adapter. Everything else, including rated closed
                // tasks, goes to the third adapter.
                listOfMyTechTasksContainer.tasks.forEach { myTechTask ->
                    if ((myTechTask.state == StateMyTechTask.CLOSED || myTechTask.state == StateMyTechTask.FINISHED) && myTechTask.rating == null && myTechTask.can_rate_task && (myTechTask.author.is_current_user || isCompanyAdmin)) {
                        if (myTechTask.state == StateMyTechTask.FINISHED && myTechTask.author.is_current_user) deletableItemViewModel.isActive.set(
                            false
                        )
                        adapterFinished.addTask(myTechTask)
                    } else if (myTechTask.state == StateMyTechTask.OPENED || myTechTask.state == StateMyTechTask.STARTED || myTechTask.state == StateMyTechTask.ASSIGNED) {
                        if (myTechTask.author.is_current_user) deletableItemViewModel.isActive.set(
                            false
                        )
                        adapterOpened.addTask(myTechTask)
                    } else adapterClosed.addTask(myTechTask)
                }
                adapterOpened.notifyDataSetChanged()
                adapterFinished.notifyDataSetChanged()
                adapterClosed.notifyDataSetChanged()
                deletableItemViewModel.isLoading.set(false)
                deletableItemViewModel.companyPhone.setValue((DataModel.selectedCompanyInfo.get() as CompanyInfo?)?.phone)
            }
            // The output is the names of objects whose users include no admin other than the
            // current phone.
            7 -> {
                val list = obj as List<ObjectPreferences>
                val viewModel = (target as DeleteAccountViewModel)
                viewModel.isLoading.set(false)
                val canDeleteObjects = arrayListOf<String>()

                list.forEach { obj ->
                    // An object cannot be deleted while another admin is attached to it.
                    val adminFound = obj.users.find { user ->
                        user.role == UserRole.ADMIN && user.phone != DataModel.currentUserPhone.get()
                    }

                    // For example, an object with users [ADMIN with the current phone, USER with
                    // another phone] is listed. An object that has an ADMIN with another phone is
                    // left out.
                    if (adminFound == null) {
                        canDeleteObjects.add(obj.name)
                    }
                }
                Log.v("DeleteAccountViewModel", "TRY getObjects result - " + canDeleteObjects)
                // The list is posted even when it is empty.
                viewModel.deleteResult.setValue(HandledEvent<ArrayList<String>>(canDeleteObjects))
            }

            9 -> {
                ((target as TemperatureSensorViewModel).saving).set(false)
                (target as TemperatureSensorViewModel).saveCompleted.setValue(true)
                App.CountingIdlingResourceSingleton.decrement()
            }
            // The new name is copied into cameraName only here, after the server has accepted the
            // rename.
            11 -> {
                App.instance.logEventWithParams("camera_renamed", Bundle())
                val viewModel = (target as CameraSettingsViewModel)
                viewModel.cameraName.set((viewModel.editedName.get()))
                viewModel.isLoading.set(false)
                viewModel.renamed.setValue(true)
                App.CountingIdlingResourceSingleton.decrement()
            }
            else -> {
                // Actuators are split by type. Sockets are posted to saveResult, wired ones to
                // actuatorSettingsData, and all other types to actuatorsData. For example,
                // [SOCKET, WIRED, RELAY] gives one item in each list.
                val listOfActuatorsContainer = obj as PreferencesActuators
                val listOfActuatorsViewModel = (target as ActuatorListViewModel)

                val prefReliesActuators: ArrayList<PrefActuator> = arrayListOf()
                val prefWiredActuators: ArrayList<PrefActuator> = arrayListOf()
                val prefSocketActuators: ArrayList<PrefActuator> = arrayListOf()
                listOfActuatorsContainer.actuators.forEach { prefActuator ->
                    when (prefActuator.actuator_type) {
                        ActuatorType.SOCKET -> prefSocketActuators.add(prefActuator)
                        ActuatorType.WIRED -> prefWiredActuators.add(prefActuator)
                        else -> prefReliesActuators.add(prefActuator)
                    }
                }
                listOfActuatorsViewModel.saveResult.setValue(prefSocketActuators)
                listOfActuatorsViewModel.actuatorSettingsData.setValue(prefWiredActuators)
                listOfActuatorsViewModel.actuatorsData.setValue(prefReliesActuators)
                listOfActuatorsViewModel.isLoading.set(false)
                App.CountingIdlingResourceSingleton.decrement()
            }
        }

    }


    /**
     * Each branch clears its loading or saving flag and exposes the error message, which it may
     * first map to a resource string.
     */
    override fun onError(error: ResponseError) {

        when (kind) {
            3 -> {
                (target as EventsViewModel).isLoading.set(false)
                ((target as EventsViewModel)).signal.setValue(HandledEvent(error.message))
            }
            // The entered code is cleared on any failure. A 403 and a 500 show resource strings,
            // and any other code shows the server message.
            5 -> {
                (target as CodeViewModel).code.set("")
                (target as CodeViewModel).loading.set(false)
                (target as CodeViewModel).let {
                    when (error.code) {
                        403 -> it.errorText.set(SpannableString(App.appResources!!.getString(2132017370)))
                        500 -> it.errorText.set(SpannableString(App.appResources!!.getString(2132017369)))
                        else -> it.errorText.set(SpannableString(error.message))
                    }
                }

            }
            6 -> {
                (target as TaskListViewModel).errorLiveData.setValue(HandledEvent(error.message))
                (target as TaskListViewModel).isLoading.set(false)
            }
            7 -> {
                (target as DeleteAccountViewModel).isLoading.set(false)
                ((target as DeleteAccountViewModel)).message.setValue(HandledEvent(error.message))
            }
            9 -> {
                ((target as TemperatureSensorViewModel).saving).set(false)
                // A 410 clears the saving flag without showing a toast.
                if (error.code != 410) (target as TemperatureSensorViewModel).toastMessage.setValue(error.message)
                App.CountingIdlingResourceSingleton.decrement()
            }
            11 -> {
                // Here the counter is decremented before the view model is updated, whereas the
                // success branch does it last.
                App.CountingIdlingResourceSingleton.decrement()
                ((target as CameraSettingsViewModel).isLoading).set(false)
                // A 403 shows a resource string in place of the server message. The !! throws if
                // appResources is null.
                if (error.code == 403) {
                    ((target as CameraSettingsViewModel)).errorEvent.setValue(HandledEvent(
                        App.appResources?.getString(2132017907)!!))
                }
                else ((target as CameraSettingsViewModel)).errorEvent.setValue(HandledEvent(error.message))
            }
            else -> {
                (target as ActuatorListViewModel).events.setValue(HandledEvent(error.message))
                (target as ActuatorListViewModel).isLoading.set(false)
                // Every other kind lands here, so this decrement also covers kinds that never
                // started as actuator requests.
                App.CountingIdlingResourceSingleton.decrement()
            }
        }
    }
}
