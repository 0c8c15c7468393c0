/*
 * Gson model for a response carrying a list of ActuatorUser entries.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class GetActuatorUsersResponse(
    @SerializedName("users")
    val users: List<ActuatorUser>
)
