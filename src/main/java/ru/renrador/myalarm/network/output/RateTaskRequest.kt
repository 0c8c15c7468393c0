/*
 * Gson request body rating a task with a string rating and optional comment.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class RateTaskRequest(

    @SerializedName("rating")
    val rating: String,

    @SerializedName("comment")
    val comment: String?,

)
