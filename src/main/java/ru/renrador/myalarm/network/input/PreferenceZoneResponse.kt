/*
 * Gson wrapper whose zones key holds a list of ZoneObject.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PreferenceZoneResponse (
    @SerializedName("zones")
    var zones: List<ZoneObject>
)
