/*
 * Holds a picture link and its valid_until value, both as raw strings.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class OldCameraPicture(
    @SerializedName("href")
    val href: String,
    @SerializedName("valid_until")
    val valid_until: String
)
