/*
 * Gson target for the auth-code reply: an API token and a first-login flag.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class AuthCodeResponse(
    @SerializedName("api_token")
    var api_token: ApiToken,
    @SerializedName("first_login")
    var first_login: Boolean
)
