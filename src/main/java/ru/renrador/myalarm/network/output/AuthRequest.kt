/*
 * Gson request body for authentication, mapping each property to the snake_case JSON key named in
 * its @SerializedName annotation.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

/**
 * Callers can rely on defaults for push_type, push_provider and use_default_method, so only the
 * other fields need arguments.
 */
data class AuthRequest(
    @SerializedName("phone")
    var phone: String,

    @SerializedName("push_token")
    var pushToken: String?,

    @SerializedName("push_type")
    var pushType: String = "android",

    @SerializedName("push_provider")
    var pushProvider: String = "firebase",

    @SerializedName("lang")
    var lang: String,

    @SerializedName("use_default_method")
    var useDefaultMethod: Boolean = false,

    @SerializedName("auth_method")
    var authMethod : String?

)
