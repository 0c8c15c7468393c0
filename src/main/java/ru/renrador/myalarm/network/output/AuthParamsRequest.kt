/*
 * Outgoing body that sends the device's push token and its language.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class AuthParamsRequest(
    @SerializedName("push_token") var push_token: String,
    @SerializedName("lang") var lang: String
)
