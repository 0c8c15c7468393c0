/*
 * Gson request body sending a nullable enabled flag under key enabled.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

data class OperatorAccessWhenAlarmRequest(

    @SerializedName("enabled")
    var enabled:Boolean?

)
