/*
 * User profile decoded by Gson; both names are var so they can be reassigned after decoding, while
 * phone_number stays fixed and image_href may be null.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("first_name") var first_name: String,
    @SerializedName("last_name") var last_name: String,
    @SerializedName("phone_number") val phone_number: String,
    @SerializedName("image_href") val image_href: String?,
)
