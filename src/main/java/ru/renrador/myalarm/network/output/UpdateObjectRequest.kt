/*
 * Single-field request body: Gson writes name under the key "name".
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class UpdateObjectRequest(
    @SerializedName("name")
    var name: String
)
