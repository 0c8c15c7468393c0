/*
 * Kinds of auxiliary sensor; the first five match the fields of AuxSensors, and the last three add
 * power and battery states.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class AuxSensorsType(val type: String) {
    @SerializedName("fire")
    FIRE("fire"),
    @SerializedName("water_leak")
    WATER_LEAK("water_leak"),
    @SerializedName("gas_detected")
    GAS_DETECTED("gas_detected"),
    @SerializedName("temperature_low")
    TEMPERATURE_LOW("temperature_low"),
    @SerializedName("temperature_high")
    TEMPERATURE_HIGH("temperature_high"),
    @SerializedName("external_power_fault")
    EXTERNAL_POWER_FAULT("external_power_fault"),
    @SerializedName("external_power")
    EXTERNAL_POWER("external_power"),
    @SerializedName("battery")
    BATTERY("battery")
}
