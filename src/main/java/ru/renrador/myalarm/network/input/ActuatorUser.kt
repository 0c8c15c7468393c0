/*
 * Holds one user's entry for a device as parsed from JSON, with role read as an enum and
 * has_access the only var, so access can change on a held instance.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class ActuatorUser(
        @SerializedName("user_id")
        val user_id: String,
        @SerializedName("role")
        val role: UserRole,
        @SerializedName("has_access")
        var has_access: Boolean,
        @SerializedName("first_name")
        val first_name: String,
        @SerializedName("last_name")
        val last_name: String,
        @SerializedName("image_href")
        val image_href: String,
        @SerializedName("image_replacement")
        val image_replacement: String
)
