/*
 * Outgoing body that sends only the language setting.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class AuthParamsRequestLang(
    @SerializedName("lang") var lang: String
)
