/*
 * Declares the main backend's HTTP endpoints as a Retrofit service interface, and Retrofit
 * generates the implementation at run time. Every method returns an RxJava 2 Observable, so no
 * request goes out until it is subscribed, and each new subscription sends the request again. A
 * non-2xx reply arrives as an error, not as a value. Paths are relative and resolve against the
 * base URL of the Retrofit instance. Objects are addressed either by security_center_id plus
 * object_number (two segments) or by a single object_id, and each method takes whichever form its
 * template names.
 */
package ru.renrador.myalarm.network

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.renrador.myalarm.network.input.Actuators
import ru.renrador.myalarm.network.input.AddNewUserResponse
import ru.renrador.myalarm.network.input.ArmResponse
import ru.renrador.myalarm.network.input.AuthCodeResponse
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.input.Backends
import ru.renrador.myalarm.network.input.CameraEvents
import ru.renrador.myalarm.network.input.CameraInfo
import ru.renrador.myalarm.network.input.CameraLive
import ru.renrador.myalarm.network.input.CameraTimeline
import ru.renrador.myalarm.network.input.Cameras
import ru.renrador.myalarm.network.input.ChangePeopleResponse
import ru.renrador.myalarm.network.input.Events
import ru.renrador.myalarm.network.input.GetActuatorUsersResponse
import ru.renrador.myalarm.network.input.GetUserCode
import ru.renrador.myalarm.network.input.GrantAccessResponse
import ru.renrador.myalarm.network.input.MyTechTasks
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.Objects
import ru.renrador.myalarm.network.input.PreferenceZoneResponse
import ru.renrador.myalarm.network.input.PreferencesActuator
import ru.renrador.myalarm.network.input.PreferencesActuators
import ru.renrador.myalarm.network.input.PushNotificationSettings
import ru.renrador.myalarm.network.input.PushNotificationsPreferences
import ru.renrador.myalarm.network.input.RevokeAccessResponse
import ru.renrador.myalarm.network.input.SavePreferencesActuatorRequest
import ru.renrador.myalarm.network.input.SecurityServices
import ru.renrador.myalarm.network.input.SettingsApp
import ru.renrador.myalarm.network.input.UpdateUserPreferencesResponse
import ru.renrador.myalarm.network.input.UserImageInfo
import ru.renrador.myalarm.network.input.UserInfo
import ru.renrador.myalarm.network.input.UserObject
import ru.renrador.myalarm.network.output.ActionActuatorRequest
import ru.renrador.myalarm.network.output.AddNewUserRequest
import ru.renrador.myalarm.network.output.AddTaskRequest
import ru.renrador.myalarm.network.output.ArmDisarmRequest
import ru.renrador.myalarm.network.output.ArmRequest
import ru.renrador.myalarm.network.output.AuthCodeRequest
import ru.renrador.myalarm.network.output.AuthParamsRequest
import ru.renrador.myalarm.network.output.AuthParamsRequestLang
import ru.renrador.myalarm.network.output.AuthRequest
import ru.renrador.myalarm.network.output.ChangePeopleImageRequest
import ru.renrador.myalarm.network.output.ChangeUserImageRequest
import ru.renrador.myalarm.network.output.EditCameraRequest
import ru.renrador.myalarm.network.output.GrantAccessRequest
import ru.renrador.myalarm.network.output.OperatorAccessWhenAlarmRequest
import ru.renrador.myalarm.network.output.PeopleRequest
import ru.renrador.myalarm.network.output.RateTaskRequest
import ru.renrador.myalarm.network.output.RenameZoneRequest
import ru.renrador.myalarm.network.output.SaveSensorInfoRequest
import ru.renrador.myalarm.network.output.UpdateObjectRequest
import ru.renrador.myalarm.network.output.UpdateUserPreferencesRequest
import ru.renrador.myalarm.network.output.UpdateUserRoleRequest
import ru.renrador.myalarm.network.output.UserInfoRequest

interface MyAlarmApi {

    @GET("meta/settings")
    fun getSettings(): Observable<SettingsApp>

    @GET("meta/backends")
    fun getBackends(): Observable<Backends>

    /**
     * auth and auth/code are separate endpoints with their own request and response types. Nothing
     * here keeps state between them, so any value that links the two calls has to travel in the
     * request bodies the caller builds.
     */
    @POST("auth")
    fun startAuth(@Body authRequest: AuthRequest): Observable<AuthResponse>

    @POST("auth/code")
    fun sendAuthCode(@Body authCodeRequest: AuthCodeRequest): Observable<AuthCodeResponse>

    @DELETE("auth")
    fun logout(): Observable<ResponseBody>

    /**
     * auth/params is declared twice, with different body types. Both POST to the same path, and
     * Retrofit picks the body converter from each method's declared parameter type, so the two
     * differ only in what AuthParamsRequest and AuthParamsRequestLang serialize to.
     */
    @POST("auth/params")
    fun authParams(@Body request: AuthParamsRequest): Observable<ResponseBody>

    @POST("auth/params")
    fun updateParamLang(@Body request: AuthParamsRequestLang): Observable<ResponseBody>

    /**
     * GET and POST share user/info but read into UserInfo and write from UserInfoRequest, so a
     * field added to one type does not appear in the other.
     */
    @GET("user/info")
    fun getUserInfo(): Observable<UserInfo>

    @POST("user/info")
    fun sendUserInfo(@Body userInfo: UserInfoRequest): Observable<ResponseBody>

    /**
     * This returns UserImageInfo, the same type preparePeopleImageUpload returns. No method in
     * this interface carries image bytes; OuterApi.uploadImage does that, with a PUT to a URL the
     * caller supplies.
     */
    @GET("user/image")
    fun prepareUserImageUpload(): Observable<UserImageInfo>

    @POST("user/image")
    fun notifyUserImageUploaded(@Body imageRequest: ChangeUserImageRequest): Observable<ResponseBody>

    @GET("objects")
    fun getObjects(): Observable<Objects>

    @POST("objects/{security_center_id}/{object_number}/preferences/actuators/{actuator_id}/users/{user_id}/access")
    fun grantAccessToActuator(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "actuator_id", encoded = true) actuatorId: String,
            @Path("user_id") userId: String
    ): Observable<ResponseBody>

    /**
     * This uses the same template as grantAccessToActuator and differs only in the HTTP method.
     * Both templates must stay identical for the pair to address one resource.
     */
    @DELETE("objects/{security_center_id}/{object_number}/preferences/actuators/{actuator_id}/users/{user_id}/access")
    fun revokeAccessToActuator(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "actuator_id", encoded = true) actuatorId: String,
            @Path("user_id") userId: String
    ): Observable<ResponseBody>

    /**
     * This POSTs to the path that getPreferencesActuator reads with GET. The reply is not parsed
     * into PreferencesActuator, so the saved state is only seen by reading it again.
     */
    @POST("objects/{security_center_id}/{object_number}/preferences/actuators/{actuator_id}")
    fun savePreferencesActuator(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "actuator_id", encoded = true) actuatorId: String,
            @Body request: SavePreferencesActuatorRequest
    ): Observable<ResponseBody>


    /**
     * Uses the single object_id form, unlike the actuator calls above. Example: objectId "7",
     * userId "a/b", partNumber "1" produce objects/7/preferences/users/a%2Fb/parts/1/access,
     * because only objectId goes in verbatim.
     */
    @POST("objects/{object_id}/preferences/users/{user_id}/parts/{part_number}/access")
    fun updateUserPreferences(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Path("user_id") userId: String,
            @Path("part_number") partNumber: String,
            @Body request: UpdateUserPreferencesRequest
    ): Observable<UpdateUserPreferencesResponse>

    /**
     * This is the only call that creates a user, and it takes object_id. The per-user read and
     * change calls under users/{user_id} take the two-segment form instead.
     */
    @PUT("objects/{object_id}/preferences/users")
    fun addNewUser(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Body request: AddNewUserRequest
    ): Observable<AddNewUserResponse>

    /**
     * Example: securityCenterId "12" and objectNumber "0345" give objects/12/0345. Both strings
     * are inserted unchanged, so leading zeros reach the server as written.
     */
    @GET("objects/{security_center_id}/{object_number}")
    fun getObject(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<ObjectInfo>

    /**
     * GET reads this path into ObjectPreferences, while updateObject below POSTs an
     * UpdateObjectRequest to the same path.
     */
    @GET("objects/{security_center_id}/{object_number}/preferences")
    fun getObjectPreferences(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<ObjectPreferences>

    @POST("objects/{security_center_id}/{object_number}/preferences")
    fun updateObject(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Body request: UpdateObjectRequest
    ): Observable<ResponseBody>

    /**
     * This reuses UpdateObjectRequest for a single part. Here part_number is inserted verbatim,
     * unlike in updateUserPreferences, where it is percent-encoded.
     */
    @POST("objects/{security_center_id}/{object_number}/preferences/parts/{part_number}")
    fun updateObjectPart(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "part_number", encoded = true) partNumber: String,
            @Body request: UpdateObjectRequest
    ): Observable<ResponseBody>

    @DELETE("objects/{object_id}")
    fun deleteObject(@Path(value = "object_id", encoded = true) objectId: String): Observable<ResponseBody>

    @POST("objects/{object_id}/preferences/users/{user_id}/role")
    fun updateUserRole(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Path("user_id") userId: String,
            @Body request: UpdateUserRoleRequest
    ): Observable<ResponseBody>

    /**
     * This removes the user from the object's preferences/users collection, a different path from
     * revokeAccess, which deletes users/{user_id}/access.
     */
    @DELETE("objects/{object_id}/preferences/users/{user_id}")
    fun deleteUser(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Path("user_id") userId: String
    ): Observable<ResponseBody>

    /**
     * objects/.../actuators and objects/.../preferences/actuators are separate endpoints. They
     * parse into Actuators and PreferencesActuators respectively.
     */
    @GET("objects/{security_center_id}/{object_number}/actuators")
    fun getObjectActuators(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<Actuators>


    /**
     * Here object_number has no encoded flag, so it is percent-encoded, while security_center_id
     * goes in verbatim. zone_number is percent-encoded as well.
     */
    @POST("objects/{security_center_id}/{object_number}/preferences/zones/{zone_number}")
    fun renameZone(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path("object_number") objectNumber: String,
            @Path("zone_number") zoneNumber: String,
            @Body request: RenameZoneRequest
    ): Observable<ResponseBody>

    @DELETE("objects/{object_id}/security/alarm")
    fun deleteAlarm(@Path(value = "object_id", encoded = true) objectId: String): Observable<ResponseBody>

    @POST("objects/{security_center_id}/{object_number}/preferences/temperature-sensors/{sensorNumber}")
    fun saveSensorInfo(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("sensorNumber") sensorNumber: String,
            @Body request: SaveSensorInfoRequest
    ): Observable<ResponseBody>

    /**
     * sensorNumber and alarmId are percent-encoded, so each always stays a single path segment.
     */
    @DELETE("objects/{security_center_id}/{object_number}/temperature-sensor-alarm/{sensorNumber}/{alarmId}")
    fun deleteTemperatureSensorAlarm(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("sensorNumber") sensorNumber: String,
            @Path("alarmId") alarmId: String
    ): Observable<ResponseBody>

    /**
     * alarmType is a path segment, not a query parameter, so it forms part of the resource address
     * that the DELETE targets.
     */
    @DELETE("objects/{security_center_id}/{object_number}/aux-sensor-alarm/{alarmType}/{alarmId}")
    fun deleteAuxSensorAlarm(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("alarmType") alarmType: String,
            @Path("alarmId") alarmId: String
    ): Observable<ResponseBody>

    /**
     * setObjectArm and armDisarm both parse into ArmResponse but address the object differently:
     * this one by two segments, armDisarm by object_id. A change to ArmResponse affects both.
     */
    @POST("objects/{security_center_id}/{object_number}/code")
    fun setObjectArm(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Body request: ArmRequest
    ): Observable<ArmResponse>

    @POST("objects/{object_id}/arm-disarm")
    fun armDisarm(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Body request: ArmDisarmRequest
    ): Observable<ArmResponse>

    @GET("objects/{security_center_id}/{object_number}/preferences/actuators/{actuator_id}/users")
    fun getActuatorUsers(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "actuator_id", encoded = true) actuatorId: String
    ): Observable<GetActuatorUsersResponse>

    /**
     * Unlike grantAccessToActuator, this carries a GrantAccessRequest body and parses a
     * GrantAccessResponse. The revoke counterpart below sends no body.
     */
    @POST("objects/{security_center_id}/{object_number}/users/{user_id}/access")
    fun grantAccess(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("user_id") userId: String,
            @Body request: GrantAccessRequest
    ): Observable<GrantAccessResponse>

    @DELETE("objects/{security_center_id}/{object_number}/users/{user_id}/access")
    fun revokeAccess(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("user_id") userId: String
    ): Observable<RevokeAccessResponse>

    /**
     * This POSTs to actuators/{actuator_id} without the preferences segment, so it is a different
     * resource from savePreferencesActuator.
     */
    @POST("objects/{security_center_id}/{object_number}/actuators/{actuator_id}")
    fun actionActuator(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "actuator_id", encoded = true) actuatorId: String,
            @Body request: ActionActuatorRequest
    ): Observable<ResponseBody>

    @GET("objects/{security_center_id}/{object_number}/preferences/actuators/{actuator_id}")
    fun getPreferencesActuator(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "actuator_id", encoded = true) actuatorId: String
    ): Observable<PreferencesActuator>

    @GET("objects/{security_center_id}/{object_number}/preferences/actuators")
    fun getPreferencesActuators(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<PreferencesActuators>

    /**
     * GET parses this path into UserObject, and both changePeople overloads POST to the same path.
     */
    @GET("objects/{security_center_id}/{object_number}/users/{user_id}")
    fun getObjectsByUser(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("user_id") userId: String
    ): Observable<UserObject>

    /**
     * Two overloads share this path and method. Kotlin picks one by the static type of request at
     * the call site, so a value declared as PeopleRequestWithPhone goes through the second.
     * Retrofit then chooses the body converter for that overload's declared parameter type.
     */
    @POST("objects/{security_center_id}/{object_number}/users/{user_id}")
    fun changePeople(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("user_id") userId: String,
            @Body request: PeopleRequest
    ): Observable<ChangePeopleResponse>

    @POST("objects/{security_center_id}/{object_number}/users/{user_id}")
    fun changePeople(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("user_id") userId: String,
            @Body request: PeopleRequest.PeopleRequestWithPhone
    ): Observable<ChangePeopleResponse>

    @GET("objects/{security_center_id}/{object_number}/security_services")
    fun getSecurityServices(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<SecurityServices>

    /**
     * PUT here and GET in getMyTechTask share the mytech-tasks path. rateMyTechTask PUTs under a
     * task_id that is inserted verbatim.
     */
    @PUT("objects/{security_center_id}/{object_number}/mytech-tasks")
    fun addMyTechTask(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Body request: AddTaskRequest
    ): Observable<ResponseBody>

    @GET("objects/{security_center_id}/{object_number}/mytech-tasks")
    fun getMyTechTask(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<MyTechTasks>

    @PUT("objects/{security_center_id}/{object_number}/mytech-tasks/{task_id}/rate")
    fun rateMyTechTask(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path(value = "task_id", encoded = true) taskId: String,
            @Body request: RateTaskRequest
    ): Observable<ResponseBody>

    /**
     * The body and the parsed reply are both PushNotificationsPreferences, scoped to one object.
     * getPushNotificationSettings reads a user-level path with no object and a different type.
     */
    @POST("objects/{security_center_id}/{object_number}/preferences/push-notifications")
    fun savePushNotificationSettings(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Body request: PushNotificationsPreferences
    ): Observable<PushNotificationsPreferences>

    @GET("user/push-notifications")
    fun getPushNotificationSettings(): Observable<PushNotificationSettings>

    @GET("objects/{security_center_id}/{object_number}/last_setup_task/reopen")
    fun reopenTask(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<ResponseBody>

    /**
     * This POSTs a ChangePeopleImageRequest to the path that preparePeopleImageUpload reads. Both
     * percent-encode user_id.
     */
    @POST("objects/{security_center_id}/{object_number}/users/{user_id}/image")
    fun notifyPeopleImageUploaded(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("user_id") userId: String,
            @Body request: ChangePeopleImageRequest
    ): Observable<ResponseBody>

    @GET("objects/{security_center_id}/{object_number}/users/{user_id}/image")
    fun preparePeopleImageUpload(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("user_id") userId: String
    ): Observable<UserImageInfo>

    /**
     * camera_id is percent-encoded here, as in getCameraInfo. getCameraLive and getCameraTimeline
     * insert it verbatim.
     */
    @POST("objects/{security_center_id}/{object_number}/video/cameras/{camera_id}/name")
    fun editCameraName(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Path("camera_id") cameraId: String,
            @Body request: EditCameraRequest
    ): Observable<ResponseBody>


    @POST("objects/{object_id}/video/cameras/{camera_id}/operator_access_when_alarm")
    fun operatorAccessWhenAlarm(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Path("camera_id") cameraId: String,
            @Body request: OperatorAccessWhenAlarmRequest
    ): Observable<ResponseBody>

    @DELETE("user/account")
    fun deleteAccount(): Observable<ResponseBody>

    @GET("objects/{object_id}/user-code")
    fun getUserCode(@Path(value = "object_id", encoded = true) objectId: String): Observable<GetUserCode>

    @POST("objects/{object_id}/user-code")
    fun updateUserCode(@Path(value = "object_id", encoded = true) objectId: String): Observable<GetUserCode>

    @GET("objects/{object_id}/video/cameras/{camera_id}/live")
    fun getCameraLive(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Path(value = "camera_id", encoded = true) cameraId: String
    ): Observable<CameraLive>

    /**
     * from and to are required non-null Strings and are percent-encoded as query values. No date
     * format is applied here, so the caller's strings must already be in the form the server
     * accepts.
     */
    @GET("objects/{object_id}/video/cameras/{camera_id}/timeline")
    fun getCameraTimeline(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Path(value = "camera_id", encoded = true) cameraId: String,
            @Query("from") from: String,
            @Query("to") to: String
    ): Observable<CameraTimeline>

    @GET("objects/{object_id}/video/cameras")
    fun getCameras(@Path(value = "object_id", encoded = true) objectId: String): Observable<Cameras>


    @GET("objects/{object_id}/video/cameras/{camera_id}")
    fun getCameraInfo(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Path("camera_id") cameraId: String
    ): Observable<CameraInfo>


    /**
     * A null startFrom makes Retrofit leave out start_from entirely, while batch_size is always
     * sent. Example: startFrom null and batchSize 20 give objects/12/0345/events?batch_size=20.
     */
    @GET("objects/{security_center_id}/{object_number}/events")
    fun getEvents(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String,
            @Query("start_from") startFrom: String?,
            @Query("batch_size") batchSize: Int
    ): Observable<Events>

    @POST("objects/{security_center_id}/{object_number}/panic")
    fun panic(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<ResponseBody>

    /**
     * A null next is left out of the query. Example: from "1", to "2", next null give
     * objects/7/video/events?from=1&to=2, and a non-null next adds &next=... after them.
     */
    @GET("objects/{object_id}/video/events")
    fun getCameraEvents(
            @Path(value = "object_id", encoded = true) objectId: String,
            @Query("from")
            from: String,
            @Query("to") to: String,
            @Query("next") next: String?
    ): Observable<CameraEvents>

    /**
     * GET reads the zone collection into PreferenceZoneResponse, and renameZone POSTs to a single
     * zone beneath this path.
     */
    @GET("objects/{security_center_id}/{object_number}/preferences/zones")
    fun getPreferenceZone(
            @Path(value = "security_center_id", encoded = true) securityCenterId: String,
            @Path(value = "object_number", encoded = true) objectNumber: String
    ): Observable<PreferenceZoneResponse>

}
