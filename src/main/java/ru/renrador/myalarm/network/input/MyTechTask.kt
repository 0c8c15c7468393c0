/*
 * Gson-mapped task record whose author, state, results and rating map to their own types. Only id,
 * author, state and can_rate_task are non-nullable. The technician and dispatcher results both use
 * ResultMyTechTask.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class MyTechTask(
    @SerializedName("id") val id: String,
    @SerializedName("author") val author: AuthorMyTechTask,
    @SerializedName("last_changed_date") val last_changed_date: String?,
    @SerializedName("state") val state: StateMyTechTask,
    @SerializedName("technician_result") val technician_result: ResultMyTechTask?,
    @SerializedName("dispatcher_result") val dispatcher_result: ResultMyTechTask?,
    @SerializedName("repair_date") val repair_date: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("rating") val rating: RatingMyTechTask?,
    @SerializedName("can_rate_task") val can_rate_task: Boolean
)
