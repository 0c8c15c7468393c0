/*
 * Open request body that pairs an arm or disarm action with a part number; Gson still serializes
 * the private fields.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

open class ArmDisarmRequest(
    @SerializedName("action") private val action: ArmAction,
    @SerializedName("part_number") private val part_number: Int
)
