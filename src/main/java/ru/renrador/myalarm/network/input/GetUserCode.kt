package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * The user's personal arm/disarm code on an object.
 */
data class GetUserCode(
    @SerializedName("code")
    var code: String
)
