/*
 * Gson model holding a URL and its `valid_until` string, both kept as raw text.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Quality(
    @SerializedName("url")
    val url: String,
    @SerializedName("valid_until")
    val valid_until: String
)
