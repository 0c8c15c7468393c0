/*
 * Keeps a grid of object menu views in step with the latest ObjectInfo and related lists.
 * updateMenuData compares the new data with the cached lists and has* flags and clears the whole
 * grid if any section lost or changed members. It then runs each section setter, which reuses the
 * view found by its tag or creates and adds a new one, returning true only when something was
 * added. addActuators and setOldCameras store their lists and re-run updateMenuData with the last
 * ObjectInfo. setListener must be called before any view is created, because every setter
 * dereferences mListener with !!.
 */
package ru.renrador.myalarm.ui.main.objects

import android.content.Context
import ru.renrador.myalarm.model.DataModel
import ru.renrador.myalarm.network.input.AccessPreferences
import ru.renrador.myalarm.network.input.Actuator
import ru.renrador.myalarm.network.input.Actuators
import ru.renrador.myalarm.network.input.AuxSensors
import ru.renrador.myalarm.network.input.AuxSensorsType
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.ObjectInfoState
import ru.renrador.myalarm.network.input.OldCamera
import ru.renrador.myalarm.network.input.OldCameras
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.network.input.Sensor
import ru.renrador.myalarm.network.input.TemperatureSensors
import alarmui.ObjectDataCallback
import alarmui.PendingRequest

/**
 * Builds the object menu grid. Each view is found again by its string tag, so a known item is
 * updated in place and a new one is added without relayout. One gridLayout.rebuildRows() at the end of
 * updateMenuData applies the additions.
 */
class MenuHelper(private val gridLayout: AlternativeGridLayout) {

    /**
     * Passed to every created view; a null value here throws as soon as a new view is needed.
     */
    private var mListener: ObjectDataCallback? = null
    /**
     * Expected part count for the current data, compared with mPartsList.size to detect a change
     * in parts.
     */
    private var partsCount = 0
    /**
     * Once true, addActuators compares actuator ids instead of always rebuilding.
     */
    private var hasActuators = false
    /**
     * These flags record that a section was shown last time, so its disappearance can force a
     * clear.
     */
    private var hasPanicButton = false
    private var hasFire = false
    private var hasWater = false
    private var hasGas = false
    /**
     * Value of can_have_mytech_tasks from the previous updateMenuData call.
     */
    private var hasTechTasks = false
    private var mCamerasList = ArrayList<CameraObj>()
    private var mActuatorList = ArrayList<Actuator>()
    private var mTempSensorList = ArrayList<TemperatureSensors>()
    private var mPartsList = ArrayList<PartsInfo>()
    private var mOldCameras = ArrayList<OldCamera>()
    /**
     * Snapshot of mOldCameras taken at the last render; a size mismatch with mOldCameras triggers
     * a clear.
     */
    private var currentOldCameras = ArrayList<OldCamera>()
    /**
     * Only its nullness is compared, to catch a switch between having and not having a parts list.
     */
    private var previousParts: List<PartsInfo>? = null
    /**
     * Last ObjectInfo, reused when actuators or old cameras arrive on their own.
     */
    private var currentData: ObjectInfo? = null
    /**
     * Parts whose number appears here are not rebound, so their existing view is left as it is.
     */
    private var savedArmDisarmRequests = ArrayList<PendingRequest>()

    fun clear() {
        gridLayout.children.clear()
        gridLayout.rebuildRows()
    }

    fun addActuators(data: Actuators) {
        // Defaults to a rebuild; the id check below can only cancel it when sizes match. Old ids
        // [1,2] with new [2,1] gives false; with new [2,3], id 1 is missing, so true.
        var needToUpdate = true
        if (hasActuators || (data.actuators.isEmpty() || currentData == null)) {
            if (mActuatorList.size == data.actuators.size) {
                val needToUpdateTmp = mActuatorList.any { a -> (data.actuators.none { it.id == a.id }) }
                needToUpdate = needToUpdateTmp
            }
        }

        mActuatorList.clear()
        mActuatorList.addAll(data.actuators)

        if (needToUpdate) {
            hasActuators = true
            // Clearing first lets updateMenuData add every view again, including the new
            // actuators.
            clear()
            currentData?.let { updateMenuData(it, false) }
        }
    }

    fun setOldCameras(cameras: OldCameras) {
        // The next updateMenuData sees a size change against currentOldCameras and clears the
        // grid.
        mOldCameras = ArrayList(cameras.cameras)
        if(currentData != null) updateMenuData(currentData!!, false)
    }

    fun setListener(listener: ObjectDataCallback) {
        mListener = listener
    }

    /**
     * Sorts the caller's list in place by id, so views are added in id order; returns true only if
     * a view was added.
     */
    fun setCameras(cameras: MutableList<CameraObj>): Boolean {
        var added = false

        val comparator = compareBy<CameraObj> { it.id }
        cameras.sortWith(comparator)

        mCamerasList.clear()
        mCamerasList.addAll(cameras)

        val context = gridLayout.context

        for (camera in cameras) {
            val cameraTag = gridLayout.findViewWithTag("${TagCamera}_${camera.id}") as CameraView?
            if (cameraTag == null) {
                val view = CameraView(context, camera, mListener!!)
                view.tag = "${TagCamera}_${camera.id}"
                gridLayout.addItem((view))
                added = true
                continue
            }

            // An existing view is rebound with the new camera data instead of being replaced.
            cameraTag.bind(camera, false)
        }

        return added
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this helper.
     */
    fun getCamerasList(): ArrayList<CameraObj> {
        return mCamerasList
    }

    fun setDataParts(parts: List<PartsInfo>, fromCache: Boolean): Boolean {
        var added = false

        mPartsList.clear()
        mPartsList.addAll(parts)

        val context = gridLayout.context
        // A single part shown with FULL access gets the one-button form in both the create and
        // bind paths.
        val oneButton = DataModel.selectedObjectAccess.get() == AccessPreferences.FULL.state

        for (part in parts) {
            val partIsInSavedRequest = savedArmDisarmRequests.any { it.partInfo.number == part.number }
            val oldPartTag = gridLayout.findViewWithTag("${TagPart}_${part.number}") as PartView?
            if (oldPartTag == null) {
                // New parts are created even if a saved request names them; only rebinding is
                // skipped.
                val view = PartView(context, part, mListener!!, parts.size == 1 && oneButton, false)
                view.tag = "${TagPart}_${part.number}"
                gridLayout.addItem((view))
                added = true
            } else if(!partIsInSavedRequest) {
                oldPartTag.bind(part, false, parts.size == 1 && oneButton, false)
            }
        }

        return added
    }

    fun setActuators(data: List<Actuator>): Boolean {
        var added = false

        // Name order sets the insertion order of new views; tags still use the actuator id.
        val sortedDataList = data.sortedWith(compareBy { it.name })
        val context = gridLayout.context

        for (accessPoint in sortedDataList) {
            val oldSensor =
                gridLayout.findViewWithTag("${TagActuator}_${accessPoint.id}") as ActuatorView?
            if (oldSensor == null) {
                val view = ActuatorView(context, accessPoint, mListener!!)
                view.tag = "${TagActuator}_${accessPoint.id}"
                gridLayout.addItem(view)
                added = true
            } else oldSensor.updateState(accessPoint, false)
        }

        return added
    }

    /**
     * Each sensor type has one fixed tag. Only fire, water and gas set flags, so removal of a
     * temperature high or low sensor alone does not force a clear.
     */
    private fun setAux(aux: AuxSensors): Boolean {
        var added = false

        val context = gridLayout.context

        aux.fire?.let {
            hasFire = true
            val addedTmp = addAux(context, "${TagAuxSensor}_fire", it, AuxSensorsType.FIRE)
            if (addedTmp) added = true
        }

        aux.water_leak?.let {
            hasWater = true
            val addedTmp =
                addAux(context, "${TagAuxSensor}_water_leak", it, AuxSensorsType.WATER_LEAK)
            if (addedTmp) added = true
        }

        aux.gas_detected?.let {
            hasGas = true
            val addedTmp =
                addAux(context, "${TagAuxSensor}_gas_detected", it, AuxSensorsType.GAS_DETECTED)
            if (addedTmp) added = true
        }

        aux.temperature_high?.let {
            val addedTmp = addAux(
                context,
                "${TagAuxSensor}_temperature_high",
                it, AuxSensorsType.TEMPERATURE_HIGH
            )
            if (addedTmp) added = true
        }

        aux.temperature_low?.let {
            val addedTmp = addAux(
                context,
                "${TagAuxSensor}_temperature_low",
                it, AuxSensorsType.TEMPERATURE_LOW
            )
            if (addedTmp) added = true
        }

        return added
    }

    /**
     * Returns true only when a new view was created; an existing one is updated and false is
     * returned.
     */
    private fun addAux(
        context: Context,
        tag: String,
        sensor: Sensor,
        type: AuxSensorsType
    ): Boolean {
        val oldAux = gridLayout.findViewWithTag(tag) as AuxView?
        if (oldAux == null) {
            val view = AuxView(
                context,
                type,
                sensor,
                mListener!!
            )
            view.tag = tag
            gridLayout.addItem(view)
            return true
        } else oldAux.updateAlarmView(type, sensor, false)

        return false
    }

    private fun setPanicButton(enabled: Boolean): Boolean {
        val context = gridLayout.context

        // A single view keyed by the bare tag; later calls only change its enabled state.
        val view = gridLayout.findViewWithTag("${TagPanicButton}") as PanicButtonView?
        if (view != null) {
            view.setState(enabled, false)
            return false
        }

        val buttonView = PanicButtonView(context, enabled, mListener!!)
        buttonView.tag = "${TagPanicButton}"
        gridLayout.addItem((buttonView))

        return true
    }

    /**
     * Created once and never updated afterwards.
     */
    private fun setEvents(): Boolean {
        val context = gridLayout.context

        val oldEvents = gridLayout.findViewWithTag(TagEvent) as EventView?
        if (oldEvents == null) {
            val view = EventView(
                context,
                mListener!!
            )
            view.tag = TagEvent
            gridLayout.addItem(view)

            return true
        }
        return false
    }

    /**
     * Views are keyed by camera name, and existing ones are not updated; two cameras with the same
     * name share one view.
     */
    private fun setOldCameras(cameras: List<OldCamera>): Boolean {
        var added = false
        val context = gridLayout.context

        for (camera in cameras) {
            val oldOldCamera =
                gridLayout.findViewWithTag("${TagOldCamera}_${camera.name}") as OldCameraView?
            if (oldOldCamera == null) {
                val view = OldCameraView(
                    context,
                    camera,
                    mListener!!
                )
                view.tag = "${TagOldCamera}_${camera.name}"
                gridLayout.addItem(view)
                added = true
            }
        }
        return added
    }

    /**
     * Like the event view, added once and not updated later.
     */
    private fun setTasks(): Boolean {
        val context = gridLayout.context

        val task = gridLayout.findViewWithTag(TagTask) as TasksView?
        if (task == null) {
            val view = TasksView(context, mListener!!)
            view.tag = TagTask
            gridLayout.addItem(view)
            return true
        }

        return false
    }

    private fun setDataTemperatureSensors(list: List<TemperatureSensors>): Boolean {
        var added = false
        val context = gridLayout.context

        mTempSensorList.clear()
        mTempSensorList.addAll(list)

        for (temp in list) {
            val oldSensor =
                gridLayout.findViewWithTag("${TagTemperatureSensor}_${temp.number}") as TemperatureSensorView?
            if (oldSensor == null) {
                val view = TemperatureSensorView(context, temp, mListener!!)
                view.tag = "${TagTemperatureSensor}_${temp.number}"
                gridLayout.addItem(view)
                added = true
            } else oldSensor.bind(temp)
        }

        return added
    }

    /**
     * Does change detection and an optional full clear first, then adds or updates every section
     * and relays out once.
     */
    fun updateMenuData(data: ObjectInfo, fromCache: Boolean) {
        // Objects that cannot have actuators drop the cached list, so setActuators below creates
        // nothing.
        if (!data.can_have_actuators) mActuatorList.clear()

        var needToClear = false
        currentData = data

        // Throws if the self-guard flag has no value.
        val selfGuardObject = DataModel.isSelfGuardObject.get()!!
        // Without a parts list the whole object counts as a single part unless it can't be shown
        partsCount = data.parts?.size
            ?: if (selfGuardObject || (data.object_state.state == ObjectInfoState.UNKNOWN &&
                        !data.object_state.arm_disarm_allowed)) 0 else 1

        // A change in the tasks flag, or a switch between having and lacking a parts list, forces
        // a full rebuild.
        if ((hasTechTasks != data.can_have_mytech_tasks) ||
            (data.parts == null && previousParts != null) ||
            (data.parts != null && previousParts == null))
            needToClear = true
        previousParts = data.parts

        //Parts part
        if (partsCount == mPartsList.size) {
            // Null when parts is null, so the single synthetic part (count 1 against a stored list
            // of 1) does not clear. Old numbers [1,2] with new [2,3] finds 1 missing and clears.
            val foundNewPart =
                data.parts?.let { mPartsList.any { pi -> it.none { o -> o.number == pi.number } } }
            if (foundNewPart == true) needToClear = true
        } else needToClear = true

        if (currentOldCameras.size != mOldCameras.size) {
            needToClear = true
        }

        //Cameras part
        if ((data.video?.cameras?.size ?: 0) != mCamerasList.size) {
            needToClear = true
            mCamerasList.clear()
        } else {
            // The counts are equal here, so video is non-null whenever mCamerasList has items;
            // with both empty the lambda never runs.
            val foundNewCamera = mCamerasList.any { cam -> data.video!!.cameras.none { it.id == cam.id } }
            if (foundNewCamera) needToClear = true
        }

        //Fire part
        if (hasFire) {
            if (data.object_state.aux_sensors?.fire == null) {
                hasFire = false
                needToClear = true
            }
        }

        //Gas part
        if (hasGas) {
            if (data.object_state.aux_sensors?.gas_detected == null) {
                hasGas = false
                needToClear = true
            }
        }

        //Water part
        if (hasWater) {
            if (data.object_state.aux_sensors?.water_leak == null) {
                hasWater = false
                needToClear = true
            }
        }

        //Panic button part
        val panicState = data.object_state.panic_button
        // A panic button that is absent or not present clears the grid only if one was shown
        // before.
        if (panicState == null || !panicState.present) {
            if (hasPanicButton) needToClear = true
            hasPanicButton = false
        }

        // After a clear, every setter below finds no tagged views and adds them all anew.
        if (needToClear) clear()

        var added = false
        //Parts part begin
        val hasFixedParts = selfGuardObject && data.parts.isNullOrEmpty()
        if (!hasFixedParts && (data.object_state.state != ObjectInfoState.UNKNOWN ||
                data.object_state.arm_disarm_allowed)
        ) {
            // Without real parts, one part numbered 0 is built from the object state so the object
            // can still be armed or disarmed.
            val prepData = if (data.parts.isNullOrEmpty()) {
                listOf(
                    PartsInfo(
                        number = 0,
                        name = "",
                        state = data.object_state.state,
                        alarm = data.isAlarmed(),
                        data.object_state.arm_disarm_allowed,
                        null
                    )
                )
            } else data.parts!!

            val result = setDataParts(
                parts = prepData,
                fromCache = fromCache
            )
            if (result) added = true
        }
        //Parts part end

        //Cameras part begin
        if (data.video != null) {
            if (data.video!!.cameras.isNotEmpty()) {
                val result = setCameras(data.video!!.cameras.toMutableList())
                if (result) added = true
            }
        }
        //Cameras part end

        //Old Cameras part begin
        currentOldCameras.clear()
        // The snapshot is taken before rendering so the next call compares against what was shown.
        currentOldCameras.addAll(mOldCameras)
        if (mOldCameras.isNotEmpty()) {
            val result = setOldCameras(currentOldCameras.toMutableList())
            if (result) added = true
        }
        //Old Cameras part end

        //Actuators part begin
        val actuatorsResult = setActuators(mActuatorList)
        if (actuatorsResult) added = true
        //Actuators part end

        //Panic button part begin
        if (panicState?.present == true) {
            hasPanicButton = true
            // Assumes can_activate is set whenever the panic button is present.
            val panicAdded = setPanicButton(panicState.can_activate!!)
            if (panicAdded) added = true
        }
        //Panic button part end

        //Temp part begin
        if (data.object_state.temperature_sensors.isNotEmpty()) {
            val tempAdded = setDataTemperatureSensors(data.object_state.temperature_sensors)
            if (tempAdded) added = true
        }
        //Temp part end

        //Aux part begin
        val auxAdded = data.object_state.aux_sensors?.let { setAux(it) }
            ?: false
        if (auxAdded) added = true
        //Aux part end

        //Tasks part begin
        if (data.can_have_mytech_tasks) {
            // The global flag is set here but never reset by this class.
            DataModel.hasMyTechTask.set(true)
            if (setTasks()) added = true
        }
        hasTechTasks = data.can_have_mytech_tasks
        //Tasks part end

        if (setEvents()) added = true

        // Only additions need a relayout; in-place updates already changed the existing views.
        if (added) gridLayout.rebuildRows()
    }

    /**
     * Keeps the given list itself, so later changes to it by the caller are seen by setDataParts.
     */
    fun setArmDisarmRequests(list: ArrayList<PendingRequest>) {
        savedArmDisarmRequests = list
    }
}
