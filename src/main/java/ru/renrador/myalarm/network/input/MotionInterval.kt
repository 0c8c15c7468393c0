/*
 * Gson-mapped interval with string bounds; the nullable to lets the end be absent.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class MotionInterval(
    @SerializedName("id") val id: String,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String?
)
