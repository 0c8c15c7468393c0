/*
 * Gson model pairing a part number with its name, both read-only.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PartObject(
    @SerializedName("number")
    val number: Int,
    @SerializedName("name")
    val name: String
)
