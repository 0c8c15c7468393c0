/*
 * Gson model pairing `from` and `to` strings with the Sprite read under "sprite".
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Preview(
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String,
    @SerializedName("sprite")
    val sprite: Sprite
)
