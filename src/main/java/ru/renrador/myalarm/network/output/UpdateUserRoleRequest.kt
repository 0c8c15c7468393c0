package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

/**
 * role is private, but Gson reads fields by reflection, so it is still serialized.
 */
data class UpdateUserRoleRequest(

        @SerializedName("role")
        private val role: UserRole

)
