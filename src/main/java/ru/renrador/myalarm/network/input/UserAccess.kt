/*
 * User access levels that Gson decodes from the view_only and create_and_delete strings named on
 * each constant.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

enum class UserAccess(val type: String) {
    @SerializedName("view_only")
    VIEW_ONLY("view_only"),
    @SerializedName("create_and_delete")
    CREATE_AND_DELETE("create_and_delete"),
}
