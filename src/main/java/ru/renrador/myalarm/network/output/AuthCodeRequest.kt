/*
 * Outgoing body that submits a phone and its received code together with the chosen authentication
 * method.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

import ru.renrador.myalarm.network.input.AuthMethod

/**
 * useDefaultMethod has a default but comes before authMethod, so a caller that skips it must pass
 * authMethod by name.
 */
data class AuthCodeRequest(
    @SerializedName("phone") var phone: String,
    @SerializedName("code") var code: String,
    @SerializedName("use_default_method") var useDefaultMethod: Boolean = false,
    @SerializedName("auth_method") var authMethod: AuthMethod
)
