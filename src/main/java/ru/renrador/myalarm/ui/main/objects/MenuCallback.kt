/*
 * Receives the clicks of menu entries, one method per kind of entry; entries backed by a network
 * model pass the chosen item, while the panic button, old camera, tasks and events carry none.
 */
package ru.renrador.myalarm.ui.main.objects

import ru.renrador.myalarm.network.input.Actuator
import ru.renrador.myalarm.network.input.AuxSensorsType
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.network.input.TemperatureSensors

interface MenuCallback {
    fun onPanicButtonClick()
    /**
     * The alarm flag comes with the sensor type, so one method serves sensors both in and out of
     * alarm.
     */
    fun onAuxSensorClick(type: AuxSensorsType, alarm: Boolean)
    fun onActuatorClick(actuator: Actuator)
    fun onPartClick(part: PartsInfo)
    fun onCameraClick(camera: CameraObj)
    fun onOldCameraClick()
    fun onTasksClick()
    fun onEventsClick()
    fun onTemperatureSensorClick(sensor: TemperatureSensors)
    fun stopUpdating()
}
