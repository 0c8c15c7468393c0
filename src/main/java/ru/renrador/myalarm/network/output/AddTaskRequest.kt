/*
 * Outgoing body that carries a task's description text.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class AddTaskRequest(
    @SerializedName("description") var description: String
)
