/*
 * Holds a sensor number as an Int and its name, both read by Gson.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class TemperatureSensorsPreferences (
        @SerializedName("number")
        val number: Int,
        @SerializedName("name")
        val name: String
)
