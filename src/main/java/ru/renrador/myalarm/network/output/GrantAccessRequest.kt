/*
 * Gson request body sending a single phone field to grant access.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class GrantAccessRequest(
    @SerializedName("phone")
    var phone: String
)
