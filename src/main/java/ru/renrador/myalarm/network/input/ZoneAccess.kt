/*
 * Gson maps the "no_access" and "rename_only" JSON strings to these constants, and type keeps the
 * same string.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class ZoneAccess(val type: String) {
    @SerializedName("no_access") NO_ACCESS("no_access"),
    @SerializedName("rename_only") RENAME_ONLY("rename_only")
}
