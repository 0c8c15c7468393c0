package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * A zone of the object's preferences; a zone with no name of its own comes with a null name.
 */
data class ZoneObject(
    @SerializedName("number") val number: Int,
    @SerializedName("name") var name: String?
)
