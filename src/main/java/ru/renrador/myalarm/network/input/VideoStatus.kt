/*
 * Video statuses that Gson decodes by SerializedName; the companion valueOf does the same match
 * for a raw string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class VideoStatus(val type: String) {
    @SerializedName("unavailable")
    UNAVAILABLE("unavailable"),
    @SerializedName("enabled")
    ENABLED("enabled"),
    @SerializedName("debt")
    DEBT("debt"),
    @SerializedName("disabled")
    DISABLED("disabled"),
    @SerializedName("debt_warning")
    DEBT_WARNING("debt_warning");

    companion object {
        /**
         * Linear search on type that returns null instead of throwing, so "debt" gives DEBT but
         * "DEBT" gives null.
         */
        fun valueOf(type: String): VideoStatus? {
            return VideoStatus.values().find { it.type == type }
        }
    }
}
