/*
 * Pairs the shared device parameters with the users list, read from the "shared_params" and
 * "users_list" keys.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class ActuatorsPreferences(
        @SerializedName("shared_params")
        val shared_params: SharedParamsActuators,
        @SerializedName("users_list")
        val users_list: UsersListActuators
)
