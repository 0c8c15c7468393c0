/*
 * Gson model linking a `from`/`to` string range to the PlaylistTimeline read under "playlist".
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class QualityTimeline(
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String,
    @SerializedName("playlist")
    val playlist: PlaylistTimeline
)
