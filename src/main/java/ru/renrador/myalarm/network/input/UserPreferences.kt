/*
 * Gson model of a user's preferences keyed by id; unlike UserObject it declares image_replacement
 * non-null, while names, image_href and phone stay nullable.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class UserPreferences(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") var first_name: String?,
    @SerializedName("last_name") var last_name: String?,
    @SerializedName("image_href") var image_href: String?,
    @SerializedName("image_replacement") var image_replacement: String,
    @SerializedName("role") val role: UserRole,
    @SerializedName("phone") var phone: String?,
)
