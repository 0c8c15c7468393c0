/*
 * Arm and disarm commands whose JSON names match their state strings, with a lookup from a raw
 * string back to a constant.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

enum class ArmAction(val state: String) {
    @SerializedName("arm") ARM("arm"),
    @SerializedName("disarm") DISARM("disarm");

    companion object {
        /**
         * Exact, case-sensitive match on state: "arm" gives ARM, and any other string, such as
         * "Arm", gives null.
         */
        fun valueOf(state: String): ArmAction? {
            for (action in ArmAction.values()) {
                if (action.state == state) return action
            }
            return null
        }
    }
}
