/*
 * Gson model of a JSON body with one string field, "token".
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class ApiToken(
    @SerializedName("token")
    var token: String
)
