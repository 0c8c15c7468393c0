/*
 * Task author as parsed by Gson: an optional name, a role, image link and replacement, and a
 * current-user flag.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class AuthorMyTechTask(
    @SerializedName("name")
    val name: String?,
    @SerializedName("role")
    val role: AuthorMyTechTaskRole,
    @SerializedName("image_href")
    val image_href: String,
    @SerializedName("image_replacement")
    val image_replacement: String,
    @SerializedName("is_current_user")
    val is_current_user: Boolean
)
