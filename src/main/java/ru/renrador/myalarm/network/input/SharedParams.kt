package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * * @param approved_hidden true если юзера одобрил скрытые модули, false если скрытые модули не нужны
 */
data class SharedParams(
    @SerializedName("params_version")
    val params_version: String,
    @SerializedName("custom_name")
    var custom_name: String?,
    @SerializedName("relay_params")
    var relay_params: RelayParams?,
    @SerializedName("approved_hidden")
    var approved_hidden: Boolean
)
