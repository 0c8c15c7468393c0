/*
 * Task states opened, assigned, started, finished and closed are decoded by Gson through the
 * annotations, or from a string by the companion lookup.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class StateMyTechTask(val state: String) {
    @SerializedName("opened")
    OPENED("opened"),
    @SerializedName("assigned")
    ASSIGNED("assigned"),
    @SerializedName("started")
    STARTED("started"),
    @SerializedName("finished")
    FINISHED("finished"),
    @SerializedName("closed")
    CLOSED("closed");

    companion object {
        /**
         * Yields null for a state string that matches no constant.
         */
        fun valueOf(state: String): StateMyTechTask? {
            return values().find { it.state == state }
        }
    }
}
