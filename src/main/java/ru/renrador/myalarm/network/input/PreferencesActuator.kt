/*
 * Gson model of one actuator's settings, with a derived display name and a lookup from icon
 * strings to an enum.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PreferencesActuator(
    @SerializedName("id")
    val id: String,
    @SerializedName("actuator_type")
    val actuator_type: ActuatorType,
    @SerializedName("internal_name")
    val internal_name: String,
    @SerializedName("shared_params")
    var shared_params: SharedParams?
) {
    /**
     * Each constant carries the lowercase string used to identify it.
     */
    enum class ActuatorIconType(val type: String) {
        Socket("socket"),
        Wallswitch("wallswitch"),
        Switcher("switcher"),
        Impulse("impulse");

        companion object {
            /**
             * Matches on the `type` string, not the constant name, so "socket" gives Socket while
             * "Socket" gives null.
             */
            fun valueOf(mode: String) = ActuatorIconType.values().firstOrNull { it.type == mode }
        }
    }

    /**
     * Uses `custom_name` only when `shared_params` exists and the name is non-empty. With
     * `custom_name` = "", it falls back to `internal_name`.
     */
    val actuatorName: String get() =
        if (shared_params==null || shared_params!!.custom_name.isNullOrEmpty()) internal_name
            else shared_params!!.custom_name!!

}
