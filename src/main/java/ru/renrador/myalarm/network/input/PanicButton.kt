/*
 * Gson model of panic button status; can_activate and alarm are nullable, so either may be absent.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PanicButton(
    @SerializedName("present")
    var present: Boolean,
    @SerializedName("can_activate")
    var can_activate: Boolean?,
    @SerializedName("alarm")
    var alarm: Boolean?
)
