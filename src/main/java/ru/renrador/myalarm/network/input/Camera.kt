/*
 * Describes one camera as Gson reads it: an id, a preview image, online and live_only flags, and a
 * tariff.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * Only tariff is typed as nullable, so code reading it must allow for its absence.
 */
data class Camera(
        @SerializedName("id")
        val id: String,

        @SerializedName("image")
        val image: CameraImage,

        @SerializedName("online")
        val online: Boolean,

        @SerializedName("live_only")
        val live_only: Boolean,

        @SerializedName("tariff")
        val tariff: Tariff?
)
