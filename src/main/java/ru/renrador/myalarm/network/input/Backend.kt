/*
 * Holds one backend entry read by Gson: its URL, an optional status URL and a description.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Backend(
        @SerializedName("URL")
        var URL: String,
        @SerializedName("statusURL")
        var statusURL: String?,
        @SerializedName("description")
        var description: String
)
