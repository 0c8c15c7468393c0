/*
 * Gson target for a JSON object whose "backends" array holds Backend entries.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Backends(
        @SerializedName("backends")
        var backends: List<Backend>
)
