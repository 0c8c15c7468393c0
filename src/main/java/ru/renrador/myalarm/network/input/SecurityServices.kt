/*
 * Pairs a required contract with an optional company, both deserialized from JSON.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class SecurityServices(
    @SerializedName("contract")
    val contract: Contract,
    @SerializedName("company")
    val company: Company?
)
