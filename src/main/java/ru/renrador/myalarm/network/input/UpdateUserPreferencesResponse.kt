/*
 * Gson response body for a preferences update, carrying only the access flag.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class UpdateUserPreferencesResponse(
    @SerializedName("access") var access: Boolean
)
