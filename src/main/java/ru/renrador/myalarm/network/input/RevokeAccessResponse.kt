/*
 * Response body for an access revocation, carrying only the user_id string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class RevokeAccessResponse(
    @SerializedName("user_id")
    var user_id: String
)
