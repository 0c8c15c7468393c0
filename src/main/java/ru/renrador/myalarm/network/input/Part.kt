/*
 * Gson model of a numbered part with its name and whether access is granted.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Part (
    @SerializedName("name")
    var name: String,
    @SerializedName("number")
    var number: Int,
    @SerializedName("has_access")
    var has_access: Boolean
)
