/*
 * Holds the high- and low-quality live stream entries, and either one may be null.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class CameraLive(
        @SerializedName("hq") val hq: Quality?,
        @SerializedName("lq") val lq: Quality?
)
