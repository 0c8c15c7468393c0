/*
 * Wraps the JSON "objects" array as a Serializable list of MyAlarmObject.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Objects (
    @SerializedName("objects")
    var objects: List<MyAlarmObject>
) : Serializable
