/*
 * Gson wrapper holding the video object read from the JSON "video" key.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("video") var video: MediaVideo
)
