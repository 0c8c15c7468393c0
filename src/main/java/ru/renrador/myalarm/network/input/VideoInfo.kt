/*
 * Gson model pairing a VideoStatus with its list of CameraObj entries.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class VideoInfo(
    @SerializedName("status") val status: VideoStatus,
    @SerializedName("cameras") val cameras : List<CameraObj>,
)
