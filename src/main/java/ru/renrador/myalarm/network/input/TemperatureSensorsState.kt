/*
 * Temperature sensor states that Gson decodes by each SerializedName string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class TemperatureSensorsState(val state: String) {
    @SerializedName("normal")
    NORMAL("normal"),
    @SerializedName("alarm_high")
    ALARM_HIGH("alarm_high"),
    @SerializedName("alarm_low")
    ALARM_LOW("alarm_low");

    companion object {
        /**
         * Exact match on state, so "alarm_low" gives ALARM_LOW and any unknown text gives null.
         */
        fun valueOf(state: String): TemperatureSensorsState? {
            return TemperatureSensorsState.values().find { it.state == state }
        }
    }
}
