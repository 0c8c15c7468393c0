/*
 * Image descriptor decoded by Gson; image_id is declared non-null, while headers and url are
 * nullable and read as null when absent.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

class UserImageInfo(
    @SerializedName("image_id") val image_id: String,
    @SerializedName("headers") val headers: List<Map<String, String>>?,
    @SerializedName("url") val url: String?,
)
