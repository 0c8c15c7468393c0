/*
 * One alarm as Gson reads it from JSON; only name and type are declared non-null, so id, time and
 * sensor number may be absent.
 */
package ru.renrador.myalarm.ui.main.alert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlarmObject(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: AlarmType,
    @SerializedName("alarmId") val alarmId: String?,
    @SerializedName("alarmDatetime") val alarmDatetime: String?,
    @SerializedName("sensorNumber") val sensorNumber: String?
): Serializable
