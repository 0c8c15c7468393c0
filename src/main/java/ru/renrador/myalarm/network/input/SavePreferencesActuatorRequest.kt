/*
 * Request body wrapping nullable shared_params for saving actuator preferences.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class SavePreferencesActuatorRequest(
    @SerializedName(value = "shared_params")
    val shared_params: SharedParams?
)
