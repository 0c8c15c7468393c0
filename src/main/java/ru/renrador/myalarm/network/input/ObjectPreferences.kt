/*
 * Holds one object's preferences as Gson reads them from JSON. Each property is bound to the
 * snake_case key in its @SerializedName, so renaming a Kotlin property leaves the mapping
 * unchanged.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * Users, parts and temperature sensors arrive as mutable ArrayLists, while push notifications and
 * preference access are single nested objects.
 */
data class ObjectPreferences(
    @SerializedName("name")
    val name: String,
    @SerializedName("users")
    val users: ArrayList<UserPreferences>,
    @SerializedName("parts")
    val parts: ArrayList<PartPreferences>,
    @SerializedName("temperature_sensors")
    val temperature_sensors: ArrayList<TemperatureSensorsPreferences>,
    @SerializedName("push_notifications")
    val push_notifications: PushNotificationsPreferences,
    @SerializedName("can_have_actuators")
    val can_have_actuators: Boolean,
    @SerializedName("preferences_access")
    val preferences_access: PreferencesAccess,
    @SerializedName("device_settings_synced")
    val device_settings_synced: Boolean
)
