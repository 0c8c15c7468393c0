/*
 * Gson maps view_only and full onto these constants through the annotations.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class SharedParamsActuators(val type: String) {

    @SerializedName("view_only")
    VIEW_ONLY("view_only"),

    @SerializedName("full")
    FULL("full");

    companion object {
        /**
         * Returns null rather than throwing when no type equals the string exactly.
         */
        fun valueOf(type: String): SharedParamsActuators? {
            return values().find { it.type == type }
        }
    }
}
