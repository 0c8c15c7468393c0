/*
 * Roles a task author can have; Gson maps JSON text through @SerializedName, and each role string
 * equals its annotation.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class AuthorMyTechTaskRole(val role: String) {
    @SerializedName("myalarm_admin")
    MYALARM_ADMIN("myalarm_admin"),
    @SerializedName("myalarm_user")
    MYALARM_USER("myalarm_user"),
    @SerializedName("security_center_operator")
    SECURITY_CENTER_OPERATOR("security_center_operator"),
    @SerializedName("mytech_dispatcher")
    MYTECH_DISPATCHER("mytech_dispatcher");

    companion object {
        /**
         * Returns the role whose string equals the input exactly, case included, or null when none
         * does.
         */
        fun valueOf(role: String): AuthorMyTechTaskRole? {
            for (i in values()) {
                if (i.role == role) {
                    return i
                }
            }
            return null
        }
    }
}
