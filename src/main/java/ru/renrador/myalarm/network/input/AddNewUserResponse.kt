package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * The user that was added to the object.
 */
data class AddNewUserResponse(
    @SerializedName("user")
    var user: UserPreferences
)
