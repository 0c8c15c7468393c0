/*
 * Pairs two lists of StreamingIntervalsQualityObj, which Gson reads from the hq and lq keys.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class StreamingInterval(
    @SerializedName("hq")
    val hq: List<StreamingIntervalsQualityObj>,
    @SerializedName("lq")
    val lq: List<StreamingIntervalsQualityObj>
)
