/*
 * Outgoing request body that sends one ActuatorAction to Gson under the "action" key.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class ActionActuatorRequest(
    @SerializedName("action") var action: ActuatorAction
)
