/*
 * Two shapes Gson maps from "RECT" or "CIRCLE", kept in form.
 */
package ru.renrador.myalarm.ui.main.objects

import com.google.gson.annotations.SerializedName

enum class FormType(val form: String) {
    @SerializedName("RECT") RECT("RECT"),
    @SerializedName("CIRCLE") CIRCLE("CIRCLE")
}
