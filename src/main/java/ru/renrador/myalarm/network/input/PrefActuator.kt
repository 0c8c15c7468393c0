/*
 * Gson model of actuator settings: fixed internal name, optional custom name, hidden flag,
 * actuator type and optional relay parameters.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PrefActuator(
    @SerializedName("id")
    val id: String,
    @SerializedName("internal_name")
    val internal_name: String,
    @SerializedName("custom_name")
    val custom_name: String?,
    @SerializedName("approved_hidden")
    val approved_hidden: Boolean,
    @SerializedName("actuator_type")
    val actuator_type: ActuatorType,
    @SerializedName("relay_params")
    val relay_params: RelayParams?
)
