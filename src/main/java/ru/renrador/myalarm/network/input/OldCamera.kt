/*
 * Describes one camera by name, with separate video and picture links.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class OldCamera(
    @SerializedName("name")
    val name: String,
    @SerializedName("video")
    val video: OldCameraVideo,
    @SerializedName("picture")
    val picture: OldCameraPicture
)
