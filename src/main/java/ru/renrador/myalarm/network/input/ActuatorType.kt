/*
 * Lists device kinds, where the strings are capitalised words rather than lowercase, kept equal to
 * the serialized names Gson matches.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class ActuatorType (val type: String) {
    @SerializedName("Wired")
    WIRED("Wired"),
    @SerializedName("Relay")
    RELAY("Relay"),
    @SerializedName("WallSwitch")
    WALLSWITCH("WallSwitch"),
    @SerializedName("Socket")
    SOCKET("Socket"),
    @SerializedName("Lock")
    LOCK("Lock");

    companion object {
        /**
         * Exact-match scan: "Relay" gives RELAY, but "relay" gives null.
         */
        fun valueOf(type: String): ActuatorType? {
            for(e in values()){
                if(e.type == type){
                    return e
                }
            }
            return null
        }
    }
}
