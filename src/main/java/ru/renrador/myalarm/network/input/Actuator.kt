/*
 * Describes one device read from JSON, where state and relay_params are var so a held instance can
 * be updated in place.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Actuator(
  @SerializedName("id")
  val id: String,
  @SerializedName("type")
  val type: ActuatorType,
  @SerializedName("name")
  val name: String,
  @SerializedName("state")
  var state: ActuatorState,
  @SerializedName("relay_params")
  var relay_params: RelayParams?
)
