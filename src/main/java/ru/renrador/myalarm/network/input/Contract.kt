/*
 * Gson model of a contract: number, balance, price and payment date arrive as nullable strings,
 * alongside a non-nullable InfoLevel.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Contract(
    @SerializedName("contract_number") val contract_number: String?,
    @SerializedName("balance") val balance: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("payment_date") val payment_date: String?,
    @SerializedName("info_level") val info_level: InfoLevel
)
