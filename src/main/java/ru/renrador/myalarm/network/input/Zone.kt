/*
 * Gson model of a zone received from the network, holding its number and display name.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Zone(
	@SerializedName("number") val number: Int,
	@SerializedName("name") val name: String
)
