/*
 * Wraps the JSON "cameras" array as a list of OldCamera entries.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class OldCameras(
    @SerializedName("cameras")
    val cameras: List<OldCamera>
)
