/*
 * Arm or disarm body for a part number that also sends a code string.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class ArmRequest(
    @SerializedName("action") var action: ArmAction,
    @SerializedName("part_number") var part_number: Int,
    @SerializedName("code") var code: String
)
