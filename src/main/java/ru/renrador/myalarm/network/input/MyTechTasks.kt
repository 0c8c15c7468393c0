/*
 * Gson wrapper that reads the JSON "tasks" array into a list of MyTechTask.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class MyTechTasks(
    @SerializedName("tasks") val tasks: List<MyTechTask>
)
