/*
 * Task outcome states, decoded by Gson from the completed, uncompleted or partial strings.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class ResultMyTechTask(val state: String) {
    @SerializedName("completed") COMPLETED("completed"),
    @SerializedName("uncompleted") UNCOMPLETED("uncompleted"),
    @SerializedName("partial") PARTIAL("partial");

    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose state equals
         * the input; any other string gives null.
         */
        fun valueOf(state: String): ResultMyTechTask? {
            for (resultMyTechTask: ResultMyTechTask in values()) {
                if (resultMyTechTask.state == state) {
                    return resultMyTechTask
                }
            }

            return null
        }
    }
}
