/*
 * Alarm flag with optional time and identifier; alarm_datetime stays a raw string and is not
 * parsed here.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class SecurityAlarm(
    @SerializedName("alarm")
    val alarm: Boolean,
    @SerializedName("alarm_datetime")
    val alarm_datetime: String?,
    @SerializedName("alarm_id")
    val alarm_id: String?
)
