/*
 * Enumerates device kinds; Gson maps JSON strings through the annotations, while valueOf matches
 * those same strings in code.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class DeviceType(val type: String) {
    @SerializedName("tr100")
    TR100(type = "tr100"),
    @SerializedName("nord")
    NORD(type = "nord"),
    @SerializedName("other")
    OTHER(type = "other");

    companion object {
        /**
         * Scans the entries linearly comparing type, so "nord" gives NORD, while an unrecognised
         * string returns null instead of throwing.
         */
        fun valueOf(type: String): DeviceType? {
            for (deviceType in DeviceType.values())
                if (deviceType.type == type) return deviceType
            return null
        }
    }
}
