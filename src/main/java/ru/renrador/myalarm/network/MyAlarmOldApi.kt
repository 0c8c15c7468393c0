/*
 * Declares one Retrofit GET that returns OldCameras. Its second path segment is named object_id,
 * and both segments are inserted verbatim.
 */
package ru.renrador.myalarm.network

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

import ru.renrador.myalarm.network.input.OldCameras

interface MyAlarmOldApi {

    @GET("objects/{security_center_id}/{object_id}/cameras")
    fun getOldCameras(@Path(value = "security_center_id", encoded = true) securityCenterId: String,
                      @Path(value = "object_id", encoded = true) objectId: String
    ): Observable<OldCameras>

}
