/*
 * Gson-mapped video record with two MP4 links, a poster and a datetime, all as raw strings.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class MediaVideo(
    @SerializedName("mp4") var mp4: String,
    @SerializedName("mp4Low") var mp4Low: String,
    @SerializedName("poster") var poster: String,
    @SerializedName("datetime") var datetime: String
)
