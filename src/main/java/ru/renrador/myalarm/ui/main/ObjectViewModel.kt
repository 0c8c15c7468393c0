/*
 * Runs the screen for one monitored object: it polls the object's status, turns each ObjectInfo
 * into shared DataModel values, analytics user properties, menu data for MenuHelper and a list of
 * active alarms, and sends arm/disarm commands for the object's parts. Arm commands go out one at
 * a time: toggleArm and armWithCode first mark the stored part as changing state through
 * updatePartState, then either send at once or queue one request per part in pendingRequests,
 * which retryPendingRequest resends from the head. Every network call runs on the io scheduler,
 * delivers on the main thread, and is held in a Disposable field so a later call can cancel it. On
 * resume the object is recorded and polling starts; on pause the polling subscriptions are
 * disposed.
 */
package ru.renrador.myalarm.ui.main

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.ui.main.alert.AlarmObject
import ru.renrador.myalarm.ui.main.alert.AlarmType
import android.content.Context
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.network2.ApiClientFactory
import ru.renrador.myalarm.ui.main.objects.MenuHelper
import monitoring.ArmDisarmCallback
import ru.renrador.myalarm.network.input.ObjectState
import ru.renrador.myalarm.ui.HandledEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import alarmui.ArmCallback
import objectview.ArmType
import alarmui.CommonUtils
import alarmui.ObjectActions
import alarmui.ObjectDataCallback
import alarmui.PendingRequest
import app.network.callbacks.ActuatorsHandler
import app.network.callbacks.ArmDisarmHandler
import app.network.callbacks.ConsumerAdapter
import app.network.callbacks.GetCamerasHandler
import app.network.callbacks.ResponseError

import app.network.callbacks.SetObjectArmHandler
import app.network.callbacks.ConsumerDispatcher
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.DeviceType
import ru.renrador.myalarm.network.input.MyAlarmObject
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.ObjectInfoState
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.network.input.TemperatureSensorsState
import ru.renrador.myalarm.network.output.ArmAction
import ru.renrador.myalarm.network.output.ArmDisarmRequest
import ru.renrador.myalarm.network.output.ArmRequest
import ru.renrador.myalarm.ui.base.BaseViewModel
import ru.renrador.myalarm.ui.main.alert.AlarmAdapter
import app.camera.callbacks.CallbackConsumer

/**
 * Caller must assign alarmObject and listView before the lifecycle handlers, refreshStatus or
 * applyObjectInfo run, since all of them dereference these with !!; updatePartState also needs
 * objectInfo from a prior applyObjectInfo.
 */
class ObjectViewModel : BaseViewModel(), LifecycleObserver {
    /**
     * These are computed getters, so they read the fields at access time even though the fields
     * are declared further down; a plain initializer here would capture null during construction.
     */
    val mContactNumberObservable get() = exposeContact
    val mSelfGuardTitle get() = alarmAdapter
    var paused = false
    var selfGuard = false
    var marketingCategory: ObjectInfo.MarketingCategory? = null
    /**
     * Set to true just before a direct send; while it is true, new arm requests are queued instead
     * of sent.
     */
    var requestInProgress = false
    var hasLoaded = false
    var alarmObject: MyAlarmObject? = null
    /**
     * Last applied status; updatePartState looks parts up in it and changes their state in place.
     */
    var objectInfo: ObjectInfo? = null
    val retryLimit = 3

    /**
     * Polling subscription from fetchObject, replaced on every refreshStatus.
     */
    var statusDisposable: Disposable? = null
    var actuatorsDisposable: Disposable? = null
    var extraDisposable: Disposable? = null
    var camerasDisposable: Disposable? = null
    var pendingDisposable: Disposable? = null
    /**
     * Tracks only the latest arm/disarm call and is disposed only in onCleared, so pausing does
     * not cancel a command already sent.
     */
    private var armDisarmDisposable: Disposable? = null

    var listView: MenuHelper? = null

    /**
     * Starts true and is switched off by applyObjectInfo.
     */
    val loading = MutableLiveData<Boolean>(true)

    /**
     * Reset to an empty list whenever the object reports no cameras.
     */
    var cachedAlarms = ArrayList<CameraObj>()

    // Holds the name of the current object
    val selfGuardObservable = ObservableField<String>()
    /**
     * Reflects whether alarms are present, not the parts' armed state: ALARM while the alarm list
     * is non-empty, ARMED otherwise.
     */
    val armState = ObservableField<ObjectState>(ObjectState.ARMED)
    val resultEvent = MutableLiveData<Any>()
    val actionEvent = MutableLiveData<Any>()
    val dialogEvent = MutableLiveData<Any>()
    val setupEvent = MutableLiveData<Any>()
    val armEvent = MutableLiveData<Any>()

    val exposeContact = ObservableField<Boolean>(false)

    /**
     * Mirrors the marketing category's self-guard flag and keeps its previous value when a status
     * arrives without a category.
     */
    val selfGuardFlag = ObservableField(false)

    /**
     * Kept in step with alarmAdapter.alarmList; both are replaced with a new list rather than
     * edited.
     */
    val alarmList = MutableLiveData<ArrayList<AlarmObject>>()
    val alarmClickEvent = MutableLiveData<Any>()
    val statusEvent = MutableLiveData<Any>()

    val defaultPeriod = 5L
    /**
     * Sent to fetchObject on every refresh; starts at defaultPeriod.
     */
    var pollPeriod = defaultPeriod

    val partNotFoundEvent = MutableLiveData<Any>()
    val refreshEvent = MutableLiveData<Any>()
    /**
     * Queued arm requests in arrival order, at most one per part number. While the list is
     * non-empty, new requests are queued even if requestInProgress is false.
     */
    val pendingRequests = ArrayList<PendingRequest>()
    val progressEvent = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Any>()
    val alarmAdapter = AlarmAdapter(ObjectActions(this, 0), ObjectActions(this, 1))

    /**
     * HTTP 403, 406, 409 and 412 map to localized strings; any other code, e.g. 500, shows the
     * server's own message. The !! throws if App.appResources is null.
     */
    fun showResponseError(error: ResponseError) {
        val messages = errorEvent
        when (error.code) {
            403 -> messages.value = HandledEvent(App.appResources?.getString(R.string.error_forbidden)!!)
            406 -> messages.value = HandledEvent(App.appResources?.getString(R.string.error_not_acceptable)!!)
            409 -> messages.value = HandledEvent(App.appResources?.getString(R.string.error_conflict)!!)
            412 -> messages.value = HandledEvent(App.appResources?.getString(R.string.error_precondition_failed)!!)
            else -> messages.value = HandledEvent(error.message)
        }
    }

    /**
     * Rebuilds the list without every item whose alarmDatetime equals the given one, so alarms
     * sharing a timestamp leave together; part, panic and some object alarms are built with "" as
     * their time, so removing one of them drops all of them. Needs alarmList already filled by
     * applyObjectInfo. Ends with a fresh status poll.
     */
    fun removeAlarm(alarm: AlarmObject) {
        val currentState = armState
        val newAlarmList = ArrayList<AlarmObject>()
        for (item in alarmList.value!!) if (item.alarmDatetime != alarm.alarmDatetime) newAlarmList.add(item)
        if (newAlarmList.isEmpty()) currentState.set(ObjectState.ARMED) else currentState.set(ObjectState.ALARM)
        alarmList.value = newAlarmList
        alarmAdapter.alarmList = newAlarmList
        refreshStatus()
    }

    fun toggleArm(partInfo: PartsInfo) {
        // Chosen from the state before updatePartState changes it: DISARMED or ARMING send ARM,
        // every other state (ARMED, UNKNOWN and so on) sends DISARM.
        val action = if (partInfo.state !== ObjectInfoState.DISARMED && partInfo.state !== ObjectInfoState.ARMING) ArmAction.DISARM else ArmAction.ARM
        App.CountingIdlingResourceSingleton.increment("armDisarm")
        // A null result means the part is missing from the current parts list; partNotFoundEvent
        // has already fired and nothing is sent.
        if (updatePartState(partInfo) == null) return
        // Sends directly only when nothing is in flight and nothing is queued, so queued requests
        // stay ahead of newer ones.
        if (!requestInProgress && pendingRequests.isEmpty()) {
            requestInProgress = true
            sendArmDisarm(action, partInfo, false)
        } else {
            // Queue the request while another one is pending
            enqueueRequest(action, partInfo, null, ArmType.NO_CODE)
        }
    }

    /**
     * Posts the action and the part number against the object's id. The success and error
     * consumers wrap ArmDisarmHandler with the same callback and differ only in their index
     * argument; isPending tells the callback whether this is a resent queued request.
     */
    private fun sendArmDisarm(action: ArmAction, info: PartsInfo, isPending: Boolean) {
        val client = ApiClientFactory.getHelper()
        val objectId = alarmObject!!.id
        val number = info.number
        val callback = ArmDisarmCallback(this, isPending, info)

        armDisarmDisposable = ApiClientFactory.getApi().armDisarm(objectId, ArmDisarmRequest(action, number))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer(ArmDisarmHandler(client, callback, 0), 25),
                        CallbackConsumer(ArmDisarmHandler(client, callback, 1), 26))
    }

    /**
     * Cancels the previous poll and any camera or actuator fetch before polling again, so only one
     * poll runs and responses tied to an older status are dropped.
     */
    fun refreshStatus() {
        if (statusDisposable != null) {
            statusDisposable!!.dispose()
        }
        if (actuatorsDisposable != null) {
            actuatorsDisposable!!.dispose()
        }
        if (camerasDisposable != null) {
            camerasDisposable!!.dispose()
        }
        val client = ApiClientFactory.getHelper()

        statusDisposable = client.fetchObject(alarmObject!!.security_center_id,
                alarmObject!!.number, pollPeriod,
                ObjectDataCallback(this, 1))
    }

    /**
     * Applies one status response. clearAlarms goes to updateMenuData and also decides whether
     * loading ends here when actuators are still being fetched.
     */
    fun applyObjectInfo(data: ObjectInfo, clearAlarms: Boolean) {
        alarmObject?.name = data.name
        marketingCategory = data.marketing_category

        // When parts are null, DataModel.parts keeps its previous value.
        if (data.parts != null) DataModel.parts = data.parts
        DataModel.setup = data.setup
        if (data.marketing_category != null) {
            DataModel.isSelfGuardObject.set(data.marketing_category?.isSelfGuard)
            // Only reached when a category exists; the !! throws if its isSelfGuard is null.
            selfGuard = data.marketing_category?.isSelfGuard!!
            selfGuardFlag.set(data.marketing_category?.isSelfGuard)
        }
        DataModel.isNordSelfGuard = DeviceType.NORD == data.device_type && selfGuard

        refreshEvent.value = true

        // isSelfGuardObject must be non-null here, either from the line above or from an earlier
        // value in DataModel.
        App.instance.setUserProperty("curr_obj_type",
                if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
        DataModel.hasActuators = data.can_have_actuators
        setupEvent.value = HandledEvent(data.setup != null)
        App.instance.setUserProperty("curr_obj_part_count", (data.parts?.size ?: 0).toString())

        if (data.object_state.panic_button != null && data.object_state.panic_button.present) {
            App.instance.setUserProperty("curr_obj_panic_present", "true")
            App.instance.setUserProperty("curr_obj_panic_active",
                    data.object_state.panic_button.can_activate.toString())
        } else {
            App.instance.setUserProperty("curr_obj_panic_present", "false")
            App.instance.setUserProperty("curr_obj_panic_active", "false")
        }

        if (data.object_state.panic_button?.alarm != null) {
            if (data.object_state.panic_button.alarm!!) {
                App.instance.setUserProperty("curr_obj_panic_alarm", "true")
            } else {
                App.instance.setUserProperty("curr_obj_panic_alarm", "false")
            }
        } else {
            App.instance.setUserProperty("curr_obj_panic_alarm", "false")
        }

        // Reports 4 when the length is absent, while DataModel.userCodeLength below falls back to
        // 0.
        App.instance.setUserProperty("curr_obj_user_code_len",
                (if (data.user_code_length != null) data.user_code_length else 4).toString())

        // Counts each present aux sensor once and adds every temperature sensor; with fire and
        // water_leak present and three temperature sensors the property is "5".
        var sensorCount = 0
        if (data.object_state.aux_sensors != null) {
            if (data.object_state.aux_sensors.fire != null) sensorCount++
            if (data.object_state.aux_sensors.gas_detected != null) sensorCount++
            if (data.object_state.aux_sensors.temperature_high != null) sensorCount++
            if (data.object_state.aux_sensors.temperature_low != null) sensorCount++
            if (data.object_state.aux_sensors.water_leak != null) sensorCount++
        }
        App.instance.setUserProperty("curr_obj_sensor_count", (sensorCount + data.object_state.temperature_sensors.size).toString())

        if (data.video != null) App.instance.setUserProperty("curr_obj_camera_count", data.video.cameras.size.toString()) else
            App.instance.setUserProperty("curr_obj_camera_count", "0")

        App.instance.setUserProperty("curr_obj_tasks_enabled", data.can_have_mytech_tasks.toString())
        App.instance.setUserProperty("curr_obj_actuators_on", data.can_have_actuators.toString())

        // Stored before the menu update so later arm requests find these parts in updatePartState.
        objectInfo = data
        DataModel.selectedObjectAccess.set(data.access.preferences.state)
        // The queue goes to listView before the menu is rebuilt, so queued parts can show as
        // pending.
        listView?.setArmDisarmRequests(pendingRequests)
        listView!!.updateMenuData(data, clearAlarms)

        selfGuardObservable.set(data.name)
        DataModel.infoLevel.set(data.access.info_level)
        DataModel.selectedCompanyInfo.set(data.company)

        // Cameras are fetched only for a non-empty camera list, after cancelling any earlier
        // fetch; otherwise the camera list and cachedAlarms are cleared at once.
        if (data.video != null && data.video.cameras.isNotEmpty()) {
            camerasDisposable?.dispose()
            val client = ApiClientFactory.getHelper()
            val objectId = alarmObject!!.id
            val callback = ObjectDataCallback(this, 0)
            App.CountingIdlingResourceSingleton.increment("getCameras")
            camerasDisposable = ApiClientFactory.getApi().getCameras(objectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackConsumer(GetCamerasHandler(client, callback, 0), 23),
                            CallbackConsumer(GetCamerasHandler(client, callback, 1), 24))
        } else {
            listView!!.setCameras(ArrayList())
            cachedAlarms = ArrayList()
        }

        if (data.user_code_length != null) DataModel.userCodeLength = data.user_code_length
        else DataModel.userCodeLength = 0

        // Contact info is never exposed for self-guard objects; otherwise it needs both the access
        // flag and a company.
        val isAppMaster = DataModel.isSelfGuardObject.get()!!
        exposeContact.set(
                if (isAppMaster) false else data.access.expose_contact_info && data.company != null)

        val currentAlarms = ArrayList<AlarmObject>()

        // Update based on API alarm state
        if (data.parts != null) {
            var isInAlarm = false
            var partText = ""
            var aId: String? = null
            for (part in data.parts) {
                if (part.alarm) {
                    isInAlarm = true
                    if (DataModel.isSelfGuardObject.get()!!) aId = part.security?.alarm_id
                    partText = "$partText / ${part.name}"
                }
            }

            if (isInAlarm) {
                val name = String.format(App.appResources!!.getString(R.string.security_colon), partText)
                val item = AlarmObject(name, AlarmType.ALARM, aId, "", null)
                currentAlarms.add(item)
            }
        } else {
            // Without parts, the object-level flag is used; comparing with true treats null as no
            // alarm.
            if (data.object_state.alarm == true) {
                if (data.object_state.security != null) {
                    val item = AlarmObject(App.appResources!!.getString(R.string.alarm), AlarmType.ALARM,
                            data.object_state.security.alarm_id,
                            data.object_state.security.alarm_datetime, null)
                    currentAlarms.add(item)
                } else {
                    val item = AlarmObject(App.appResources!!.getString(R.string.alarm),
                            AlarmType.ALARM, null, "", null)
                    currentAlarms.add(item)
                }
            }
        }

        if (data.object_state.panic_button?.alarm != null) {
            if (data.object_state.panic_button.alarm!!) {
                val item = AlarmObject(App.appResources!!.getString(R.string.panic_button), AlarmType.PANIC_BUTTON, "", "", null)
                currentAlarms.add(item)
            }
        }

        // Only sensors whose alarm is true add items; ALARM_HIGH and ALARM_LOW get their own types
        // and labels, any other state gets the generic TEMPERATURE type. The sensor number is kept
        // on these items.
        if (data.object_state.temperature_sensors.isNotEmpty()) {
            for (sensor in data.object_state.temperature_sensors) {
                if (sensor.alarm != null) {
                    if (sensor.alarm!!) {
                        if (sensor.state === TemperatureSensorsState.ALARM_HIGH) {
                            val name = "${App.appResources!!.getString(R.string.temp_high)} / ${sensor.name}"
                            val item = AlarmObject(name, AlarmType.TEMPERATURE_HIGH, sensor.alarm_id, sensor.alarm_datetime, sensor.number)
                            currentAlarms.add(item)
                        } else if (sensor.state === TemperatureSensorsState.ALARM_LOW) {
                            val name = "${App.appResources!!.getString(R.string.temp_low)} / ${sensor.name}"
                            val item = AlarmObject(name, AlarmType.TEMPERATURE_LOW, sensor.alarm_id, sensor.alarm_datetime, sensor.number)
                            currentAlarms.add(item)
                        } else {
                            val name = "${App.appResources!!.getString(R.string.temperature_colon)} / ${sensor.name}"
                            val item = AlarmObject(name, AlarmType.TEMPERATURE, sensor.alarm_id, sensor.alarm_datetime, sensor.number)
                            currentAlarms.add(item)
                        }
                    }
                }
            }
        }

        // Each aux sensor in alarm adds one item, in the order high, low, fire, water leak, gas.
        if (data.object_state.aux_sensors != null) {
            if (data.object_state.aux_sensors.temperature_high != null && data.object_state.aux_sensors.temperature_high.alarm) {
                val item = AlarmObject(App.appResources!!.getString(R.string.temp_high),
                        AlarmType.TEMPERATURE_HIGH, data.object_state.aux_sensors.temperature_high.alarm_id,
                        data.object_state.aux_sensors.temperature_high.alarm_datetime, null)
                currentAlarms.add(item)
            }
            if (data.object_state.aux_sensors.temperature_low != null && data.object_state.aux_sensors.temperature_low.alarm) {
                val item = AlarmObject(App.appResources!!.getString(R.string.temp_low),
                        AlarmType.TEMPERATURE_LOW, data.object_state.aux_sensors.temperature_low.alarm_id,
                        data.object_state.aux_sensors.temperature_low.alarm_datetime, null)
                currentAlarms.add(item)
            }
            if (data.object_state.aux_sensors.fire != null && data.object_state.aux_sensors.fire.alarm) {
                val item = AlarmObject(App.appResources!!.getString(R.string.fire), AlarmType.FIRE,
                        data.object_state.aux_sensors.fire.alarm_id,
                        data.object_state.aux_sensors.fire.alarm_datetime, null)
                currentAlarms.add(item)
            }
            if (data.object_state.aux_sensors.water_leak != null && data.object_state.aux_sensors.water_leak.alarm) {
                val item = AlarmObject(App.appResources!!.getString(R.string.water_leak),
                        AlarmType.WATER_LEAK, data.object_state.aux_sensors.water_leak.alarm_id,
                        data.object_state.aux_sensors.water_leak.alarm_datetime, null)
                currentAlarms.add(item)
            }
            if (data.object_state.aux_sensors.gas_detected != null && data.object_state.aux_sensors.gas_detected.alarm) {
                val item = AlarmObject(App.appResources!!.getString(R.string.gas_detected),
                        AlarmType.GAS_DETECTED, data.object_state.aux_sensors.gas_detected.alarm_id,
                        data.object_state.aux_sensors.gas_detected.alarm_datetime, null)
                currentAlarms.add(item)
            }
        }


        if (currentAlarms.isEmpty()) {
            armState.set(ObjectState.ARMED)
        } else {
            armState.set(ObjectState.ALARM)
        }
        alarmList.value = currentAlarms
        // The adapter gets the same list instance as alarmList.
        alarmAdapter.alarmList = alarmList.value!!

        // With actuators, loading ends here only when clearAlarms is true; otherwise it stays on
        // while the actuator fetch runs. Without actuators it always ends here.
        if (data.can_have_actuators) {
            actuatorsDisposable?.dispose()
            val client = ApiClientFactory.getHelper()
            val securityCenterId = alarmObject!!.security_center_id
            val number = alarmObject!!.number
            val callback = ObjectDataCallback(this, 2)
            actuatorsDisposable = ApiClientFactory.getApi().getObjectActuators(securityCenterId, number.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConsumerAdapter(6, ActuatorsHandler(client, number, callback, 0)),
                            ConsumerAdapter(7, ActuatorsHandler(client, number, callback, 1)))
            if (clearAlarms) {
                loading.value = false
            }
        } else {
            loading.value = false

        }
    }

    /**
     * Gated like toggleArm, but sends the stored part returned by updatePartState, whose new
     * transitional state decides the action. rateCallback reaches only a direct send; a queued
     * request is resent later with null.
     */
    fun armWithCode(part: PartsInfo, code: String, rateCallback: () -> Any?) {
        val partToSend = updatePartState(part)
        if (partToSend == null) return
        if (!requestInProgress && pendingRequests.isEmpty()) {
            requestInProgress = true
            sendArmDisarmWithCode(partToSend, code, false, rateCallback)
        } else {
            // Queue the request while another one is pending
            Log.d("Request_Queue", "SET NEW REQUEST")
            enqueueRequest(null, partToSend, code, ArmType.CODE)
        }
    }

    private fun sendArmDisarmWithCode(part: PartsInfo, code: String,
                                      isPending: Boolean, rateCallback: (() -> Any?)?) {
        // Reverses the mapping in updatePartState to get the part's state before the toggle:
        // ARMING gives DISARMED, DISARMING_UNKNOWN gives UNKNOWN, anything else gives ARMED.
        // ArmCallback receives this value.
        val repoState = when {
            part.state === ObjectInfoState.ARMING -> ObjectInfoState.DISARMED
            part.state === ObjectInfoState.DISARMING_UNKNOWN -> ObjectInfoState.UNKNOWN
            else -> ObjectInfoState.ARMED
        }

        val client = ApiClientFactory.getHelper()
        val securityCenterId = alarmObject!!.security_center_id
        val number = alarmObject!!.number
        // Only ARMING arms; DISARMING and DISARMING_UNKNOWN both disarm. Unlike sendArmDisarm,
        // this call addresses the object by security center id and number and carries the user
        // code.
        val request = ArmRequest(
                if (part.state === ObjectInfoState.ARMING) ArmAction.ARM else ArmAction.DISARM,
                part.number, code)
        val callback = ArmCallback(this, isPending, rateCallback, repoState, part)

        armDisarmDisposable = ApiClientFactory.getApi().setObjectArm(securityCenterId, number.toString(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerDispatcher(18, SetObjectArmHandler(client, callback, 0)),
                        ConsumerDispatcher(20, SetObjectArmHandler(client, callback, 1)))
    }

    /**
     * label carries the user code for CODE requests. A second request for a part already queued is
     * dropped silently, even with a different action or code.
     */
    private fun enqueueRequest(action: ArmAction?, part: PartsInfo, label: String?, type: ArmType) {
        // Only one queued request per part
        val hasRequest = pendingRequests.firstOrNull { it.partInfo.number == part.number }
        if (hasRequest == null) {
            pendingRequests.add(PendingRequest(action, part, label, type))
            listView?.setArmDisarmRequests(pendingRequests)
        }
    }

    /**
     * Resends the head with isPending true and leaves it in the list. The !! on action and label
     * match how toggleArm and armWithCode queue each type.
     */
    fun retryPendingRequest() {
        if (pendingRequests.isNotEmpty()) {
            val request = pendingRequests[0]
            val retryType = request.type
            val partInfo = request.partInfo

            when (retryType) {
                ArmType.NO_CODE -> sendArmDisarm(request.action!!, partInfo, true)
                ArmType.CODE -> sendArmDisarmWithCode(partInfo, request.label!!, true, null)
            }
        }
    }

    /**
     * Leaves armDisarmDisposable alone, so an arm command in flight survives a pause.
     */
    fun disposeAll() {
        actuatorsDisposable?.dispose()
        camerasDisposable?.dispose()
        pendingDisposable?.dispose()
        statusDisposable?.dispose()
        extraDisposable?.dispose()
    }

    /**
     * Finds the part by number in objectInfo.parts and changes that stored instance: UNKNOWN
     * becomes DISARMING_UNKNOWN, DISARMED or ARMING becomes ARMING, any other state becomes
     * DISARMING. Returns null when no number matches.
     */
    private fun updatePartState(part: PartsInfo): PartsInfo? {
        var partsList = objectInfo!!.parts
        var thisPart: PartsInfo? = null
        if (partsList != null) {
            for (apiPart in partsList) {
                if (apiPart.number == part.number) {
                    val paramPart = apiPart
                    thisPart = paramPart
                    break
                }
            }

            if (thisPart != null) {
                if (part.state === ObjectInfoState.UNKNOWN) {
                    thisPart.state = ObjectInfoState.DISARMING_UNKNOWN
                } else thisPart.state = if (part.state !== ObjectInfoState.DISARMED && part.state !== ObjectInfoState.ARMING) ObjectInfoState.DISARMING else ObjectInfoState.ARMING
            }

            // The list is still pushed to listView below, unchanged.
            if (thisPart == null) partNotFoundEvent.setValue(HandledEvent(true))
        } else {
            val state: ObjectInfoState?
            when (part.state) {
                ObjectInfoState.UNKNOWN -> state = ObjectInfoState.DISARMING_UNKNOWN
                ObjectInfoState.DISARMED -> state = ObjectInfoState.ARMING
                ObjectInfoState.ARMING -> state = ObjectInfoState.ARMING
                else -> state = ObjectInfoState.DISARMING
            }
            // With no parts list, a single synthetic part numbered 0 stands in for the object,
            // built from the same state mapping.
            val bum = PartsInfo(0, part.name, state, part.alarm,
                    part.arm_disarm_allowed, part.security)
            partsList = listOf(bum)
            thisPart = bum
        }

        // Redraws the parts with the new transitional state before any request is sent.
        listView!!.setDataParts(partsList, false)
        return thisPart
    }

    override fun onCleared() {
        super.onCleared()
        disposeAll()
        // Only place the arm/disarm subscription is cancelled.
        armDisarmDisposable?.dispose()
    }

    /**
     * Runs on ON_RESUME despite its name. The object's number and center id are saved only when
     * the object-list-changed preference is false; the selected object and polling are set up on
     * every resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifeCycleStart() {
        val listChanged = if (App.instance.applicationContext != null) {
            val applicationContext = App.instance.applicationContext
            applicationContext.getSharedPreferences(applicationContext.resources.getString(R.string.SECURITY_CENTER_PREFS), Context.MODE_PRIVATE)
                    .getBoolean("OBJECT_LIST_CHANGED_KEY", false)
        } else {
            false
        }
        if (!listChanged) {
            CommonUtils.saveObjectNumber(alarmObject!!.number)
            CommonUtils.saveObjectCenterId(alarmObject!!.security_center_id)
        }
        DataModel.selectedObject = alarmObject
        paused = false
        refreshStatus()
    }

    /**
     * Runs on ON_PAUSE; stops polling and the camera and actuator fetches.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifeCycleStop() {
        paused = true
        disposeAll()
    }

}
