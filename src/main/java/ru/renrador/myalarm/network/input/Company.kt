/*
 * Company contact card read from JSON, where every field is a nullable string, so any missing key
 * becomes null.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * Each property keeps the JSON key as its name, including snake_case image_url.
 */
data class Company(
        @SerializedName("name") val name: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("site") val site: String?,
        @SerializedName("image_url") val image_url: String?
)
