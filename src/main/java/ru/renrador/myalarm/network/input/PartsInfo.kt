/*
 * Gson model of one part's state, alarm, arm/disarm permission and optional security data.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization also needs ObjectInfoState and SecurityAlarm to be serializable.
 */
data class PartsInfo(
    @SerializedName("number")
    val number: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("state")
    var state: ObjectInfoState,
    @SerializedName("alarm")
    val alarm: Boolean,
    @SerializedName("arm_disarm_allowed")
    val arm_disarm_allowed: Boolean,
    @SerializedName("security")
    val security: SecurityAlarm?
) : Serializable
