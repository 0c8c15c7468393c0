/*
 * Gson maps rita, simple and mute onto these constants through the annotations.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class SoundSchema(val type: String) {
    @SerializedName("rita")
    RITA("rita"),
    @SerializedName("simple")
    SIMPLE("simple"),
    @SerializedName("mute")
    MUTE("mute");

    companion object {
        /**
         * This is a case-sensitive search over values(), and a string that matches nothing gives
         * null instead of an exception.
         */
        fun valueOf(type: String): SoundSchema? {
            return values().find { it.type == type }
        }
    }
}
