/*
 * Enumerates device states, including transitional ones (switching, impulse) plus offline and
 * unknown, with each string equal to its serialized JSON name so both parsing routes agree.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class ActuatorState (val state: String) {
    @SerializedName("on")
    ON("on"),
    @SerializedName("off")
    OFF("off"),
    @SerializedName("switching_on")
    SWITCHING_ON("switching_on"),
    @SerializedName("switching_off")
    SWITCHING_OFF("switching_off"),
    @SerializedName("impulse_in_progress")
    IMPULSE_IN_PROGRESS("impulse_in_progress"),
    @SerializedName("offline")
    OFFLINE("offline"),
    @SerializedName("unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * Returns the first constant whose string matches exactly, or null, so "on" gives ON and
         * "On" gives null.
         */
        fun valueOf(state: String): ActuatorState? {
            for(e in values()){
                if(e.state == state){
                    return e
                }
            }
            return null
        }
    }
}
