/*
 * Video event kinds that Gson reads from alarm, arm, disarm and other; state repeats each JSON
 * string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class VideoEventType(val state: String) {
    @SerializedName("alarm")
    ALARM("alarm"),
    @SerializedName("arm")
    ARM("arm"),
    @SerializedName("disarm")
    DISARM("disarm"),
    @SerializedName("other")
    OTHER("other"),
}
