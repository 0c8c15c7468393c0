/*
 * Outgoing body for adding a user: the phone is required and both names may be null; Gson reads
 * the private fields by reflection.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class AddNewUserRequest(
    @SerializedName("first_name") private val first_name: String?,
    @SerializedName("last_name") private val last_name: String?,
    @SerializedName("phone") private val phone: String
)
