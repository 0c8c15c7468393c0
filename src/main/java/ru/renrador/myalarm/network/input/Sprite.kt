/*
 * Gson fills this from JSON with a url, a valid_until string that is not parsed here, and integer
 * frame count and frame dimensions.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Sprite(
    @SerializedName("url")
    val url: String,
    @SerializedName("valid_until")
    val valid_until: String,
    @SerializedName("frames")
    val frames: Int,
    @SerializedName("frame_width")
    val frame_width: Int,
    @SerializedName("frame_height")
    val frame_height: Int
)
