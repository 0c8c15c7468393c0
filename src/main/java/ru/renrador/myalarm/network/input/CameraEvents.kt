/*
 * Holds a list of camera events that Gson reads together with from and to strings and a nullable
 * next value.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class CameraEvents(
        @SerializedName("from")
        val from: String,

        @SerializedName("to")
        val to: String,

        @SerializedName("events")
        val events: List<CameraEventsEventObj>,

        @SerializedName("next")
        val next: String?
)
