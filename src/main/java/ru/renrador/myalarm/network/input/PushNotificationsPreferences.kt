/*
 * Gson model for push settings. Both fields are nullable, so either may be absent.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PushNotificationsPreferences(
    @SerializedName("sound_schema") val sound_schema: SoundSchema?,
    @SerializedName("notify") val notify: NotifyPreferences?
)
