/*
 * Arming states of an object; Gson maps JSON strings through the SerializedName tags, and valueOf
 * does the same lookup by state.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class ObjectInfoState(val state: String) {
    @SerializedName("unknown")
    UNKNOWN("unknown"),
    @SerializedName("armed")
    ARMED("armed"),
    @SerializedName("disarmed")
    DISARMED("disarmed"),
    @SerializedName("arming")
    ARMING("arming"),
    @SerializedName("disarming")
    DISARMING("disarming"),
    @SerializedName("disarming_unknown")
    DISARMING_UNKNOWN("disarming_unknown");

    companion object {
        /**
         * A linear scan where an unknown string gives null, not an exception.
         */
        fun valueOf(state: String): ObjectInfoState? {
            for (v in values()) {
                if (v.state == state) return v
            }
            return null
        }
    }
}
