/*
 * Gson model of a user entry where every profile field except role is nullable, the names, image
 * and phone can be reassigned, and parts holds the decoded Part list.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class UserObject(
    @SerializedName("first_name") var first_name : String?,
    @SerializedName("last_name") var last_name : String?,
    @SerializedName("image_href") var image_href : String?,
    @SerializedName("image_replacement") var image_replacement : String?,
    @SerializedName("phone") var phone : String?,
    @SerializedName("role") val role : UserRole,
    @SerializedName("is_identified") var is_identified : Boolean,
    @SerializedName("parts") var parts : List<Part>,
)
