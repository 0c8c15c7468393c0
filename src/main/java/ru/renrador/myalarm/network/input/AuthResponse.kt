/*
 * Auth request reply from Gson: a retry count plus the chosen and offered methods, either possibly
 * absent.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("retry")
    var retry: Int,
    @SerializedName("auth_method")
    var authMethod: AuthMethod?,
    @SerializedName("auth_methods")
    var authMethods: List<AuthMethod>?,
)
