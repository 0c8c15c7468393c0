/*
 * Pairs a camera image URL with its valid_until value, both kept as plain JSON strings.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class CameraImage (
        @SerializedName("url")
        val url: String,

        @SerializedName("valid_until")
        val valid_until: String
)
