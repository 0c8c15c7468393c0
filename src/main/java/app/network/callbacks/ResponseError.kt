/*
 * Holds an error's HTTP status (or 0), display message, cause and JSON object, as built by
 * toResponseError.
 */
package app.network.callbacks

import org.json.JSONObject

data class ResponseError(val code: Int, val message: String, val error: Throwable, val rawJson: JSONObject)
