/*
 * Gson request body sending a UserRole under role; Gson reads the private field reflectively.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName
import ru.renrador.myalarm.network.input.UserRole

data class UpdateUserRoleRequest(

        @SerializedName("role")
        private val role: UserRole

)
