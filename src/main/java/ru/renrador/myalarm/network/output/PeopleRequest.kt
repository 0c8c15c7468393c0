/*
 * Gson request bodies for people names, with an optional phone variant.
 */
package ru.renrador.myalarm.network.output

import com.google.gson.annotations.SerializedName

open class PeopleRequest(

    @SerializedName("first_name")
    val first_name: String?,

    @SerializedName("last_name")
    val last_name: String?,

){
    /**
     * Gson also writes the inherited first_name and last_name, so this body carries three keys.
     */
    class PeopleRequestWithPhone(firstName: String?, lastName: String?, @SerializedName("phone") val phone: String?):
        PeopleRequest(firstName, lastName)
}
