/*
 * Playlist URL with its valid_until time, kept as an unparsed string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PlaylistTimeline(
    @SerializedName("url")
    val url: String,
    @SerializedName("valid_until")
    val valid_until: String
)
