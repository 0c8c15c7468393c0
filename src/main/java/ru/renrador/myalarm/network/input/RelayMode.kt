/*
 * Relay operating modes read from JSON by Gson; valueOf maps a raw mode string back to its
 * constant.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class RelayMode(val mode: String) {
    @SerializedName("switcher") SWITCHER("switcher"),
    @SerializedName("impulse") IMPULSE("impulse");

    companion object {
        /**
         * Returns null rather than throwing when no mode equals the text exactly.
         */
        fun valueOf(mode: String): RelayMode? {
            for (relayMode: RelayMode in values()) {
                if (relayMode.mode == mode) {
                    return relayMode
                }
            }

            return null
        }
    }
}
