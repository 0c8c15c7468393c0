/*
 * Gson request body sending one boolean access preference under key access.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class UpdateUserPreferencesRequest(
        @SerializedName("access")
    var access : Boolean
)
