/*
 * Access levels mapped from JSON strings by SerializedName; type holds the same text.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class PartAccess(val type: String) {
    @SerializedName("view_only")
    VIEW_ONLY("view_only"),
    @SerializedName("full")
    FULL("full")
}
