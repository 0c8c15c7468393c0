package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * A user's role on an object, as the backend names it; role is that name.
 */
enum class UserRole(val role: String) {
    @SerializedName("admin")
    ADMIN("admin"),
    @SerializedName("user")
    USER("user"),
    @SerializedName("none")
    NONE("none")
}
