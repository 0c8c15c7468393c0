/*
 * One auxiliary sensor state from Gson: its type, an alarm flag and, optionally, the alarm time
 * and id.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class AuxSensorsObject(
    @SerializedName("auxType")
    val auxType: AuxSensorsType,
    @SerializedName("alarm")
    val alarm: Boolean,
    @SerializedName("alarm_datetime")
    val alarm_datetime: String?,
    @SerializedName("alarm_id")
    val alarm_id: String?
)
