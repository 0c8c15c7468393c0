/*
 * Each constant's type string equals its name and its Gson serialized name.
 */
package ru.renrador.myalarm.ui.code

import com.google.gson.annotations.SerializedName

enum class PinFragmentType(val type: String) {
    /**
     * Gson reads and writes these exact strings.
     */
    @SerializedName("SET")
    SET("SET"),
    @SerializedName("ENTER")
    ENTER("ENTER"),
    @SerializedName("CHANGE")
    CHANGE("CHANGE"),
    @SerializedName("CLEAR")
    CLEAR("CLEAR"),
    @SerializedName("CLEAR_BIOMETRIC")
    CLEAR_BIOMETRIC("CLEAR_BIOMETRIC"),
    @SerializedName("CONFIRM")
    CONFIRM("CONFIRM"),
    @SerializedName("DISABLE")
    DISABLE("DISABLE");

    companion object {
        /** Возвращает PinFragmentType с указанным type или null, если такого нет */
        fun valueOf(type: String): PinFragmentType? {
            // Exact, case-sensitive match on type, so "set" finds nothing and the method returns
            // null.
            values().forEach { if (it.type == type) return it }
            return null
        }
    }
}
