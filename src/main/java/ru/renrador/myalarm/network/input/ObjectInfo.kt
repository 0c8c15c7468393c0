/*
 * Holds one monitored object as Gson reads it from JSON, with nested company, state, parts, video,
 * setup and marketing data. isAlarmed combines the alarm flags of the object state, its panic
 * button, its temperature sensors and its parts into one answer.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class ObjectInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("device_type")
    val device_type: DeviceType,
    @SerializedName("ready")
    val ready: ReadyState,
    @SerializedName("user_code_length")
    val user_code_length: Int?,
    @SerializedName("access")
    val access: Access,
    @SerializedName("address")
    val address: String,
    @SerializedName("have_offers")
    val have_offers: Boolean,
    @SerializedName("can_have_mytech_tasks")
    val can_have_mytech_tasks: Boolean,
    @SerializedName("can_have_actuators")
    val can_have_actuators: Boolean,
    @SerializedName("company")
    val company: CompanyInfo?,
    @SerializedName("object_state")
    val object_state: ObjectStateInfo,
    @SerializedName("parts")
    val parts: List<PartsInfo>?,
    @SerializedName("video")
    val video: VideoInfo?,
    @SerializedName("setup")
    var setup: Setup?,
    @SerializedName("marketing_category")
    var marketing_category: MarketingCategory?
) {
    /**
     * The JSON keys use hyphens or other words, so these Kotlin property names differ from them.
     */
    data class MarketingCategory(
        @SerializedName("security-center")
        val securityCenter: Boolean,
        @SerializedName("sambo")
        val isSelfGuard: Boolean,
        @SerializedName("renrador-gate")
        val renradorGate: Boolean
    )

    /**
     * Checks the sources in order and stops at the first raised alarm; a null nested value counts
     * as no alarm.
     */
    fun isAlarmed() = when {
        object_state.alarm == true -> true
        object_state.panic_button?.alarm == true -> true
        object_state.temperature_sensors?.any{ it.alarm == true } == true -> true
        parts?.any{ it.alarm } ?: false -> true
        else -> false
    }
}
