package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * One span of recorded video of a quality; the bounds stay unparsed strings.
 */
data class StreamingIntervalsQualityObj(
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String
)
