/*
 * Part settings: fixed number, editable name, and the list of user preferences for it.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class PartPreferences(
    @SerializedName("number")
    val number: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("users")
    val users: ArrayList<UserPreferences>
)
