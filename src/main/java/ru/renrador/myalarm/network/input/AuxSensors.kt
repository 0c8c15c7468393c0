/*
 * Auxiliary sensor block parsed by Gson; each of five sensor kinds is nullable, so a missing JSON
 * key leaves that field null.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class AuxSensors(
    @SerializedName("fire")
    val fire: Sensor?,
    @SerializedName("water_leak")
    val water_leak: Sensor?,
    @SerializedName("gas_detected")
    val gas_detected: Sensor?,
    @SerializedName("temperature_low")
    val temperature_low: Sensor?,
    @SerializedName("temperature_high")
    val temperature_high: Sensor?
)
