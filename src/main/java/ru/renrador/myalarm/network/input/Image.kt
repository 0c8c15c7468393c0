/*
 * Gson-mapped image link and its expiry, both kept as raw JSON strings.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("url") val url: String,
    @SerializedName("valid_until") val valid_until: String
)
