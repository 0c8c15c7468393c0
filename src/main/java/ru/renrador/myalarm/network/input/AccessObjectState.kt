/*
 * Enumerates the object-state access levels, each constant carrying the same lowercase string Gson
 * matches in JSON, so parsing and the lookup below resolve alike.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class AccessObjectState (val state: String) {
    @SerializedName("full")
    FULL("full"),
    @SerializedName("view_only_not_identified")
    VIEW_ONLY_NOT_IDENTIFIED("view_only_not_identified"),
    @SerializedName("view_only")
    VIEW_ONLY("view_only"),
    @SerializedName("not_identified")
    NOT_IDENTIFIED("not_identified");

    companion object {
        /**
         * Linear, case-sensitive scan: "view_only" gives VIEW_ONLY, while "VIEW_ONLY" gives null.
         */
        fun valueOf(state: String): AccessObjectState? {
            for(e in values()){
                if(e.state == state){
                    return e
                }
            }
            return null
        }
    }
}
