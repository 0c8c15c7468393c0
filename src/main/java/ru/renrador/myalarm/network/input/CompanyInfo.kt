/*
 * Gson model of a company's name and phone, both nullable strings.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class CompanyInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?
)
