/*
 * Login channels the server can name; Gson matches JSON values by @SerializedName text, not by the
 * method property.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class AuthMethod(val method: String) {
    @SerializedName("sms")
    SMS("sms"),
    @SerializedName("voice_call")
    VOICE_CALL("voice_call"),
    @SerializedName("telegram")
    TELEGRAM("telegram"),
    @SerializedName("whatsapp")
    WHATSAPP("WHATSAPP"),
}
