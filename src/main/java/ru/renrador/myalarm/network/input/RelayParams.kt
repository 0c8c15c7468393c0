/*
 * Relay configuration parsed from JSON: a mode plus an optional impulse duration.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class RelayParams(
    @SerializedName(value = "mode")
    var mode: RelayMode,
    @SerializedName(value = "impulse_duration")
    var impulse_duration: Int?
)
