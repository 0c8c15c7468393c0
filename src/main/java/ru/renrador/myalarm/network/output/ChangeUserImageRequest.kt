/*
 * Gson request body carrying one image_id for a user image change.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class ChangeUserImageRequest(

    @SerializedName("image_id")
    var image_id: String

)
