/*
 * Carries an object's current status as read from JSON.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class ObjectStateInfo (
    @SerializedName("state")
    val state: ObjectInfoState,
    @SerializedName("security")
    val security: SecurityAlarm?,
    @SerializedName("alarm")
    val alarm: Boolean?,
    @SerializedName("arm_disarm_allowed")
    val arm_disarm_allowed: Boolean,
    @SerializedName("aux_sensors")
    val aux_sensors: AuxSensors?,
    @SerializedName("panic_button")
    val panic_button: PanicButton?,
    @SerializedName("temperature_sensors")
    val temperature_sensors: List<TemperatureSensors>
)
