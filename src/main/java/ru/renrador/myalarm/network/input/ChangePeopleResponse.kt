/*
 * Response body with a single field, the user_id string read from the key of the same name.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class ChangePeopleResponse(
    @SerializedName("user_id") var user_id: String
)
