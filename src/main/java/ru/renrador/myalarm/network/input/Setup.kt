/*
 * Setup details holding a single non-null engineer parsed from JSON.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Setup(
    @SerializedName(value = "engineer")
    var engineer: Engineer
)
