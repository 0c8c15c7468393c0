/*
 * Gson body whose only JSON field is "name", taken from name.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class SaveSensorInfoRequest(
    @SerializedName("name")
    var name: String
)
