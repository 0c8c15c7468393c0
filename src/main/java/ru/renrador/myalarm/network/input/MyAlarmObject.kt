/*
 * Gson-mapped alarm object record that implements Serializable, so Java serialization of it also
 * needs the ObjectState it holds to be serializable.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MyAlarmObject(
    @SerializedName("id") val id: String,
    @SerializedName("security_center_id") var security_center_id: String,
    @SerializedName("number") var number: Int,
    @SerializedName("name") var name: String,
    @SerializedName("state") var state: ObjectState,
    @SerializedName("setup") var setup: Boolean
): Serializable
