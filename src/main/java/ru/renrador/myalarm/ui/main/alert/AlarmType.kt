/*
 * Lists the alarm kinds Gson can read, each bound by @SerializedName to its lowercase JSON string,
 * with the same string also kept in type for use in code.
 */
package ru.renrador.myalarm.ui.main.alert

import com.google.gson.annotations.SerializedName
import ru.renrador.myalarm.network.input.AccessObjectState

enum class AlarmType(val type: String) {
    @SerializedName("fire") FIRE("fire"),
    @SerializedName("water_leak") WATER_LEAK("water_leak"),
    @SerializedName("gas_detected") GAS_DETECTED("gas_detected"),
    @SerializedName("temperature") TEMPERATURE("temperature"),
    @SerializedName("temperature_low") TEMPERATURE_LOW("temperature_low"),
    @SerializedName("temperature_high") TEMPERATURE_HIGH("temperature_high"),
    @SerializedName("panic_button") PANIC_BUTTON("panic_button"),
    /**
     * The JSON string contains "my_alarm" while the constant is PANIC_BUTTON_MYALARM, so matching
     * must go by the string, not the constant name.
     */
    @SerializedName("panic_button_my_alarm") PANIC_BUTTON_MYALARM("panic_button_my_alarm"),
    @SerializedName("alarm") ALARM("alarm");

    companion object {
        fun valueOf(state: String): AccessObjectState? {
            for(f in AccessObjectState.values()){
                if(f.state == state)
                    return f
            }
            return null
        }
    }
}
