/*
 * Lists the states an object can report, each constant tied to its JSON string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Constants are Serializable, so they can be passed inside serialized data.
 */
enum class ObjectState(val state: String) : Serializable {
    @SerializedName("alarm")
    ALARM("alarm"),
    @SerializedName("aux_sensor_alarm")
    AUX_SENSOR_ALARM("aux_sensor_alarm"),
    @SerializedName("armed")
    ARMED("armed"),
    @SerializedName("partially_armed")
    PARTIALLY_ARMED("partially_armed"),
    @SerializedName("disarmed")
    DISARMED("disarmed"),
    @SerializedName("unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * Scans every constant and returns the first whose state equals the argument exactly. It
         * is case-sensitive: "armed" gives ARMED, while "ARMED" or any other unmatched text gives
         * null instead of throwing.
         */
        fun valueOf(state: String): ObjectState? {
            for (type in values())
                if (type.state == state) return type
            return null
        }
    }
}
