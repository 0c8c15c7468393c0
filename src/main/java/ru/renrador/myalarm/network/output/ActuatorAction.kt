/*
 * Actuator commands whose JSON names and action strings are identical, with a lookup from a raw
 * string back to a constant.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

enum class ActuatorAction(val action: String) {
    @SerializedName("switch_on") SWITCH_ON("switch_on"),
    @SerializedName("switch_off") SWITCH_OFF("switch_off"),
    @SerializedName("make_impulse") MAKE_IMPULSE("make_impulse");

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive match, so "switch_on" gives SWITCH_ON
         * while "SWITCH_ON" or an unknown string gives null.
         */
        fun valueOf(state: String): ActuatorAction? {
            for (action in ActuatorAction.values()) {
                if (action.action == state) return action
            }
            return null
        }
    }
}
