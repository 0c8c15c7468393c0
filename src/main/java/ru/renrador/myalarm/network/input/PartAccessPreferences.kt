/*
 * Wraps a single PartAccess level read from the JSON key users_list.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PartAccessPreferences(
    @SerializedName("users_list")
    val users_list: PartAccess
)
