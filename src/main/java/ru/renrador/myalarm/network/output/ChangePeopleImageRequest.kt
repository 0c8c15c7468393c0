/*
 * Gson request body carrying the image_id for a people image change.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class ChangePeopleImageRequest(

    @SerializedName("image_id")
    var image_id: String

)
