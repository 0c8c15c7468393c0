/*
 * Two access values, no_access and full, that Gson decodes through SerializedName.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class UsersListActuators(val type: String) {
    @SerializedName("no_access")
    NO_ACCESS("no_access"),
    @SerializedName("full")
    FULL("full"),
    ;
    companion object {
        /**
         * Exact match on type, so "full" gives FULL and unknown strings give null.
         */
        fun valueOf(type: String): UsersListActuators? {
            return UsersListActuators.values().find { it.type == type }
        }
    }
}
