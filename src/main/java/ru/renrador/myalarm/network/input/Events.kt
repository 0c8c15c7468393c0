/*
 * Gson model wrapping a list of Event plus a nullable next string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Events(
    @SerializedName("events") var events: List<Event>,
    @SerializedName("next") var next: String?
)
