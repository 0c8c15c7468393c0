/*
 * Application settings from the server: a response timeout and three refresh periods, all plain
 * ints whose units this class does not fix.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class SettingsApp(
    @SerializedName("response_timeout")
    val response_timeout: Int,
    @SerializedName("arm_disarm_refresh_period")
    val arm_disarm_refresh_period: Int,
    @SerializedName("identification_refresh_period")
    val identification_refresh_period: Int,
    @SerializedName("regular_refresh_period")
    val regular_refresh_period: Int
)
