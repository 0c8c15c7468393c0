/*
 * Gson target for an arm reply: a result status, optional error text and object data.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class ArmResponse(
    @SerializedName("result")
    var result: ArmResult,
    @SerializedName("error_message")
    var error_message: String?,
    @SerializedName("object")
    val objectData: ObjectInfo
)
