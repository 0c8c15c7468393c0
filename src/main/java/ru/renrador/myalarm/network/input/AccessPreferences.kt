/*
 * Lists the preferences access levels, where each constant's string must stay equal to its
 * serialized name so Gson and the lookup below agree.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class AccessPreferences(val state: String) {
    @SerializedName("full")
    FULL("full"),
    @SerializedName("no_access")
    NO_ACCESS("no_access"),
    @SerializedName("not_identified")
    NOT_IDENTIFIED("not_identified");

    companion object {
        /**
         * Returns null when no constant matches, for example "none".
         */
        fun valueOf(state: String): AccessPreferences? {
            for(e in values()){
                if(e.state == state){
                    return e
                }
            }
            return null
        }
    }
}
