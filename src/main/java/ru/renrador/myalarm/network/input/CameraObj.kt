/*
 * Per-camera record that is Serializable, so it can be passed as a whole, and that is ordered by
 * id alone.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * compareTo looks only at id, while the data-class equals covers all six properties, so two
 * objects with the same id compare as 0 yet may be unequal.
 */
data class CameraObj(
        @SerializedName("id") val id: String,
        @SerializedName("name") var name: String?,
        @SerializedName("imageUrl") var imageUrl: String?,
        @SerializedName("isOnline") var isOnline: Boolean,
        @SerializedName("liveOnly") var liveOnly: Boolean,
        @SerializedName("tariff") var tariff: Tariff?
) : Serializable, Comparable<CameraObj> {
    override fun compareTo(other: CameraObj): Int {
        // String comparison goes character by character, so "10" sorts before "9".
        return id.compareTo(other.id)
    }
}
