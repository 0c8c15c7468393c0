/*
 * Icon colours Gson reads from their uppercase JSON names; each name is also kept in color.
 */
package ru.renrador.myalarm.ui.main.objects

import com.google.gson.annotations.SerializedName

enum class ColorIcon(val color: String) {
    @SerializedName("GREY") GREY("GREY"),
    @SerializedName("YELLOW") YELLOW("YELLOW"),
    @SerializedName("BLUE") BLUE("BLUE"),
    @SerializedName("GREEN") GREEN("GREEN")
}
