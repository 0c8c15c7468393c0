/*
 * Readiness status values parsed by Gson through SerializedName; each state field holds the same
 * wire string for manual lookup.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class ReadyState(val state: String) {
    @SerializedName("ready") READY("ready"),
    @SerializedName("offline") OFFLINE("offline"),
    @SerializedName("not_ready") NOT_READY("not_ready");

    companion object {
        /**
         * Exact, case-sensitive match over all constants; unknown text such as "Ready" returns
         * null.
         */
        fun valueOf(state: String): ReadyState? {
            for (readyState: ReadyState in values()) {
                if (readyState.state == state) {
                    return readyState
                }
            }

            return null
        }
    }
}
