/*
 * Arm reply status; Gson maps JSON text via @SerializedName, while valueOf maps it by hand.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class ArmResult(val result: String) {
    @SerializedName("success")
    SUCCESS("success"),
    @SerializedName("error")
    ERROR("error");

    companion object {
        /**
         * Scans values() in order and returns null, not an exception, for an unknown string.
         */
        fun valueOf(result: String): ArmResult? {
            for (i in values()) {
                if (i.result == result) {
                    return i
                }
            }
            return null
        }
    }
}
