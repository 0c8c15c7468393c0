/*
 * Holds an error's code, message, Throwable and raw JSON; getErrorMessage returns message.
 */
package ru.renrador.myalarm.model

import org.json.JSONObject

data class ResponseError(
    val code: Int,
    val message: String,
    val error: Throwable,
    val rawJson: JSONObject
) {
    fun getErrorMessage() = message
}
