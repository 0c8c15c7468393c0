/*
 * Gson maps one camera's JSON description to this class: online state, name, image, parts, zones,
 * a live-only flag and two nullable fields.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON can leave a non-null property
 * null.
 */
data class CameraInfo(
        @SerializedName("online") val online: Boolean,
        @SerializedName("name") val name: String,
        @SerializedName("image") val image: Image,
        @SerializedName("parts") val parts: List<PartObject>,
        @SerializedName("zones") val zones: List<Zone>,
        @SerializedName("live_only") val live_only: Boolean,
        @SerializedName("operator_access_when_alarm") val operator_access_when_alarm: Boolean?,
        @SerializedName("tariff") val tariff: Tariff?
)
