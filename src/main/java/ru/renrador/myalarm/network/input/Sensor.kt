/*
 * Sensor alarm state: a required flag plus a nullable timestamp string and alarm id.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Sensor(
    @SerializedName("alarm")
    val alarm: Boolean,
    @SerializedName("alarm_datetime")
    val alarm_datetime: String?,
    @SerializedName("alarm_id")
    val alarm_id: String?
)
