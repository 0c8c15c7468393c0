package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * A camera that saw a video event.
 */
data class CameraEventsCameraObj(
    @SerializedName("id")
    val id: String
)
