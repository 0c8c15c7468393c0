/*
 * Gson request body sending non-null first and last names for the user.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class UserInfoRequest(

    @SerializedName("first_name")
    var first_name: String,

    @SerializedName("last_name")
    var last_name: String

)
