/*
 * Gson wrapper for a JSON payload whose "alarms" key holds the list.
 */
package ru.renrador.myalarm.ui.main.alert

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlarmList(
    @SerializedName("alarms") val alarms: ArrayList<AlarmObject>
) : Serializable
