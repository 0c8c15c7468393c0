/*
 * Gson fills this from the JSON keys named in each annotation, reading the two access levels as
 * enum constants by their serialized names.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Access(
        @SerializedName("object_state")
        val object_state: AccessObjectState,
        @SerializedName("preferences")
        val preferences: AccessPreferences,
        @SerializedName("restricted")
        val restricted: Boolean,
        @SerializedName("restriction_message")
        val restriction_message: String?,
        @SerializedName("info_level")
        val info_level: Int,
        @SerializedName("expose_contact_info")
        val expose_contact_info: Boolean
)
