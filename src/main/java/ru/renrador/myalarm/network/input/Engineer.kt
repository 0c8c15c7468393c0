/*
 * Gson model holding an engineer's nullable phone number, kept as a mutable property.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Engineer(
    @SerializedName("phone_number")
    var phone_number: String?
)
