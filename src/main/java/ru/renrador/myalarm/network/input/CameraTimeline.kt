/*
 * Timeline for one camera: high- and low-quality segment lists, previews, motion intervals and one
 * streaming-interval object.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * Only streaming_intervals maps to a single JSON object; the other four keys map to arrays.
 */
data class CameraTimeline(
        @SerializedName("hq") val hq: List<QualityTimeline>,
        @SerializedName("lq") val lq: List<QualityTimeline>,
        @SerializedName("preview") val preview: List<Preview>,
        @SerializedName("motion_intervals") val motion_intervals: List<MotionInterval>,
        @SerializedName("streaming_intervals") val streaming_intervals: StreamingInterval
)
