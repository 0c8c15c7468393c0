/*
 * Gson-mapped notification preference flags, one nullable Boolean per event kind, so a key missing
 * from the JSON leaves its field null rather than false.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class NotifyPreferences(
    @SerializedName("arm")
    val arm: Boolean?,
    @SerializedName("disarm")
    val disarm: Boolean?,
    @SerializedName("alarm")
    val alarm: Boolean?,
    @SerializedName("fire")
    val fire: Boolean?,
    @SerializedName("aux")
    val aux: Boolean?,
    @SerializedName("temperature")
    val temperature: Boolean?,
    @SerializedName("fault")
    val fault: Boolean?,
    @SerializedName("security_services")
    val security_services: Boolean?,
)
