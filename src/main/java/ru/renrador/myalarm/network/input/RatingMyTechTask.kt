/*
 * Rating enum whose SerializedName values set the JSON strings Gson reads and writes for each
 * constant.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class RatingMyTechTask(val rating: String) {
    @SerializedName("bad")
    BAD("bad"),
    @SerializedName("ok")
    OK("ok"),
    @SerializedName("good")
    GOOD("good");

    companion object {
        /**
         * Looks up a constant by its lowercase `rating` string and returns null when nothing
         * matches, e.g. "ok" gives OK.
         */
        fun valueOf(rating: String) = values().firstOrNull { it.rating == rating }
    }
}
