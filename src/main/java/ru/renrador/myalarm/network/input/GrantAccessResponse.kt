/*
 * Gson model holding a user name, phone, message text and user id, each a nullable string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class GrantAccessResponse(
    @SerializedName("user_name") val user_name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("message_text") val message_text: String?,
    @SerializedName("user_id") val user_id: String?
)
