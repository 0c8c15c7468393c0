/*
 * Declares a Retrofit PUT whose URL comes whole from the caller, replacing the base URL when
 * absolute, with a caller-set header and raw body.
 */
package ru.renrador.myalarm.network

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface OuterApi {

    @PUT
    fun uploadImage(@Url userImageUrl: String,
                    @Header("DynamicHeadersToIntercept") dynamicHeaders: String,
                    @Body image: RequestBody
    ): Observable<ResponseBody>

}
