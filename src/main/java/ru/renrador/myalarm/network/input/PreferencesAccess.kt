/*
 * Data holder that Gson fills from a JSON object, grouping the access settings for actuators,
 * users, parts and zones.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PreferencesAccess(
    @SerializedName("actuators")
    val actuators: ActuatorsPreferences,
    @SerializedName("users")
    val users: UserAccess,
    @SerializedName("parts")
    val parts: PartAccessPreferences,
    @SerializedName("zones")
    val zones: ZoneAccess
)
