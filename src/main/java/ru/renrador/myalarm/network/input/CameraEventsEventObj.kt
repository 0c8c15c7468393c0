/*
 * Models one camera event as Gson reads it: the cameras it lists, an id, a datetime string, a
 * title and a VideoEventType.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * The user image link, its replacement, the icon link and the description are typed nullable; the
 * other fields are not.
 */
data class CameraEventsEventObj(
        @SerializedName("cameras")
        val cameras: List<CameraEventsCameraObj>,

        @SerializedName("id")
        val id: String,

        @SerializedName("datetime")
        val datetime: String,

        @SerializedName("user_image_href")
        val user_image_href: String?,

        @SerializedName("user_image_replacement")
        val user_image_replacement: String?,

        @SerializedName("icon_href")
        val icon_href: String?,

        @SerializedName("title")
        val title: String,

        @SerializedName("description")
        val description: String?,

        @SerializedName("event_type")
        val event_type: VideoEventType
)
