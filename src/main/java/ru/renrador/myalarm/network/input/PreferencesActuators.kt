/*
 * Gson wrapper that reads the "actuators" JSON array into a list of PrefActuator entries.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PreferencesActuators(
    @SerializedName("actuators")
    val actuators: List<PrefActuator>
)
