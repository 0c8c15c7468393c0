/*
 * Runs the app's backend calls, one RxJava chain per method. Each chain gets a Retrofit service
 * from ServiceBuilder and subscribes on the io scheduler. Results are delivered on the Android
 * main thread to a RequestData callback: onSuccess for a value, onError with the ResponseError
 * that handleError builds from the Throwable. Callers keep the returned Disposable to cancel a
 * request; the polling variants keep requesting until disposed or until maxRetryCount errors are
 * used up. Some methods raise App.CountingIdlingResourceSingleton before the request and lower it
 * on the first result or error, so UI tests wait for the network.
 */
package ru.renrador.myalarm.model

import java.util.Locale
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.ServiceBuilder
import ru.renrador.myalarm.network.input.Backends
import ru.renrador.myalarm.network.input.SettingsApp
import ru.renrador.myalarm.network.input.UserInfo
import ru.renrador.myalarm.network.output.AuthParamsRequest
import ru.renrador.myalarm.network.output.AuthParamsRequestLang
import ru.renrador.myalarm.network.output.UserInfoRequest
import ru.renrador.myalarm.network.input.CameraInfo
import ru.renrador.myalarm.network.input.ChangePeopleResponse
import ru.renrador.myalarm.network.input.PushNotificationsPreferences
import ru.renrador.myalarm.network.input.UpdateUserPreferencesResponse
import ru.renrador.myalarm.network.output.EditCameraRequest
import ru.renrador.myalarm.network.output.OperatorAccessWhenAlarmRequest
import ru.renrador.myalarm.network.output.PeopleRequest
import ru.renrador.myalarm.network.output.SaveSensorInfoRequest
import ru.renrador.myalarm.network.output.UpdateUserPreferencesRequest
import ru.renrador.myalarm.utils.formatToSend
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.renrador.myalarm.network.input.AuthResponse
import ru.renrador.myalarm.network.output.AuthRequest
import ru.renrador.myalarm.network.output.UpdateObjectRequest
import ru.renrador.myalarm.utils.PushUtil
import java.io.File
import ru.renrador.myalarm.network.input.AuthCodeResponse
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.input.GrantAccessResponse
import ru.renrador.myalarm.network.input.RevokeAccessResponse
import ru.renrador.myalarm.network.output.AuthCodeRequest
import ru.renrador.myalarm.network.output.GrantAccessRequest
import java.util.concurrent.TimeUnit
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.Objects
import ru.renrador.myalarm.network.input.UserObject
import ru.renrador.myalarm.network.output.UpdateUserRoleRequest
import ru.renrador.myalarm.network.input.UserRole
import ru.renrador.myalarm.network.input.Actuators
import ru.renrador.myalarm.network.input.ArmResponse
import ru.renrador.myalarm.network.input.Events
import ru.renrador.myalarm.network.input.GetActuatorUsersResponse
import ru.renrador.myalarm.network.input.PreferencesActuator
import ru.renrador.myalarm.network.input.PreferencesActuators
import ru.renrador.myalarm.network.input.SavePreferencesActuatorRequest
import ru.renrador.myalarm.network.input.SharedParams
import ru.renrador.myalarm.network.output.ActionActuatorRequest
import ru.renrador.myalarm.network.output.ActuatorAction
import ru.renrador.myalarm.network.output.ArmRequest
import ru.renrador.myalarm.network.input.CameraLive
import ru.renrador.myalarm.network.input.Cameras
import ru.renrador.myalarm.network.input.OldCameras
import ru.renrador.myalarm.network.input.PreferenceZoneResponse
import ru.renrador.myalarm.network.input.SecurityServices
import ru.renrador.myalarm.network.output.RenameZoneRequest
import io.reactivex.Observable
import ru.renrador.myalarm.network.input.AddNewUserResponse
import ru.renrador.myalarm.network.input.GetUserCode
import ru.renrador.myalarm.network.input.MyTechTasks
import ru.renrador.myalarm.network.output.AddNewUserRequest
import ru.renrador.myalarm.network.output.AddTaskRequest
import ru.renrador.myalarm.network.output.ArmAction
import ru.renrador.myalarm.network.output.ArmDisarmRequest
import ru.renrador.myalarm.network.output.RateTaskRequest

/**
 * Keeps no state between calls except the two fields below. Every method builds its service anew
 * through ServiceBuilder, so calls from one instance do not share a connection object held here.
 */
class RequestModel {
    /**
     * Fully qualified class name, used as the log tag for every Log.v and Log.e call in this
     * class.
     */
    val tag = RequestModel::class.java.name
    /**
     * Passed to retry() in the polling methods. With 3, the chain resubscribes after each of the
     * first three errors and passes the fourth to onError. If the errors come back to back, that
     * is four attempts before the caller hears of a failure.
     */
    val maxRetryCount = 3L

    // Maps a request failure to a ResponseError carrying a user-facing message
    private fun handleError(message: Throwable): ResponseError {

            // Starting text is the throwable's localizedMessage, or the unknown_error string when
            // there is none. The caller gets this text for any Throwable not matched below, for
            // example an exception thrown inside an upload flatMap.
            var rawMessage: String = message.localizedMessage ?: App.appResources!!.getString(R.string.unknown_error)
            // Stays 0 unless an HttpException's code is read below, so a caller can tell local or
            // network failures (0) from real HTTP replies.
            var code = 0
            var error = JSONObject()

            // There is no else branch, so any other Throwable type keeps the starting text and
            // code 0.
            when {
                // An unresolvable host and a socket timeout both show the same timeout message;
                // only the throwable returned in the ResponseError tells them apart.
                message is UnknownHostException -> rawMessage = App.appResources!!.getString(R.string.server_error_timeout_message)
                message is SocketTimeoutException -> rawMessage = App.appResources!!.getString(R.string.server_error_timeout_message)
                // In this branch the server did answer, so the text is built from the status code.
                // The finally block then trims the result.
                message is HttpException -> {
                    try {
                        // response()!! throws when the exception carries no response. That throw
                        // happens before code is read, so the catch below leaves code at 0 and
                        // rawMessage at its starting text; finally still trims it.
                        Log.v(tag, "TRYParsing error result raw - " + message.response()!!.raw())

                        // The code is stored before any message checks, so the ResponseError
                        // always carries the real status even when a check below replaces the
                        // text.
                        code = message.code()
                        // A 204 gets an empty message. Every other code starts from the HTTP
                        // status message, which the checks below may replace. Example: a 404
                        // matches none of them, so the caller gets code 404 with the server's
                        // status message.
                        rawMessage = if (code == 204) "" else message.message()

                        // A 400 is replaced with a fixed localized text.
                        if (code == 400) rawMessage = App.instance.resources.getString(R.string.server_400_error_message)
                        // A 401 keeps the status message but logs an analytics event and calls
                        // App.instance.logout(). So any request whose failure goes through this
                        // handler ends the session on 401, including the logout request itself.
                        if (code == 401) {
                            App.instance.logEvent("did_receive_unauthorized_error")
                            App.instance.logout()
                        }
                        // 409, 410, 423 and 500 each map to their own localized string; the checks
                        // are independent ifs, but only one can match a given code.
                        if (code == 409) {
                            rawMessage = App.instance.resources.getString(R.string.server_409_error_message)
                        }
                        if (code == 410) {
                            rawMessage = App.instance.resources.getString(R.string.server_410_error_message)
                        }
                        if (code == 423) {
                            rawMessage = App.instance.resources.getString(R.string.server_error_423_message)
                        }
                        if (code == 500) {
                            rawMessage = App.instance.resources.getString(R.string.server_500_error_message)
                        }
                        // 503 shows the same localized text as 500; callers who need to tell them
                        // apart must read code.
                        if (code==503){
                            rawMessage = App.instance.resources.getString(R.string.server_500_error_message)
                        }
                    } catch (e: Throwable) {
                        // Any throw while mapping, including the missing-response case above, is
                        // only logged. The method still returns a ResponseError with whatever code
                        // and text were set so far.
                        Log.e(tag, "TRY Parsing result - " + e)
                    } finally {
                        // Runs after both the normal path and the catch, removing that class-name
                        // prefix wherever it occurs in the text. This trimming happens only inside
                        // the HttpException branch.
                        rawMessage = rawMessage.replace("retrofit2.adapter.rxjava2.HttpException:", "")
                    }
                }
            }
            // The original throwable is passed along with the code and text, so callbacks can
            // still check its type.
            return ResponseError(code, rawMessage, message, error)

    }

    /**
     * Fetches Backends through ServiceBuilder.buildProdService(); it is the only method here that
     * builds its service that way. In every similar chain below, subscribeOn starts the request on
     * an io thread. observeOn then runs the callback methods on the main thread, where they may
     * touch views.
     */
    fun getProdBackends(callback: RequestData<Backends>): Disposable {
        val source1 = ServiceBuilder.buildProdService()
        val observable = source1.getBackends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The returned Disposable is the only handle on the request. Disposing it before the reply
        // arrives means neither callback method runs.
        return observable.subscribe({ result ->
            Log.v(tag, "TRY getProdBackends result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    Log.e(tag, "ERROR getProdBackends WITH CODE - " + e.message)
                    // The error lambdas in this class all turn the throwable into a ResponseError
                    // through handleError, except in authParams and updateParamsLang, which only
                    // log.
                    callback.onError(handleError(e))
                }
        )
    }

    /**
     * The same Backends request as getProdBackends, built through ServiceBuilder.buildService()
     * instead.
     */
    fun getBackends(callback: RequestData<Backends>): Disposable {
        val source1 = ServiceBuilder.buildService()
        val observable = source1.getBackends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            Log.v(tag, "TRY getBackends result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    Log.e(tag, "ERROR getBackends WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }

    /**
     * A single fetch of the app settings, with no repeat or retry; one network failure goes
     * straight to onError.
     */
    fun getSettings(callback: RequestData<SettingsApp>): Disposable {
        val source1 = ServiceBuilder.buildService()
        val observable = source1.getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            Log.v(tag, "TRY getSettings result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    Log.e(tag, "ERROR getSettings WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }



    /**
     * Raises the idling-resource count under the name "getUserInfo" before subscribing. Each
     * lambda lowers it before calling back, so the count returns to its prior value whether the
     * call succeeds or fails.
     */
    fun getUserInfo(callback: RequestData<UserInfo>): Disposable {
        App.CountingIdlingResourceSingleton.increment("getUserInfo")
        val source = ServiceBuilder.buildService()
        val observable = source.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            App.CountingIdlingResourceSingleton.decrement()
            Log.v(tag, "TRY getUserInfo result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR getUserInfo WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }
    /**
     * Wraps the two names in UserInfoRequest. The reply is the raw ResponseBody, which callers
     * receive unparsed. It is wrapped in the same idling-resource increment and decrement as
     * getUserInfo.
     */
    fun sendUserInfo(firstName: String, lastName: String, callback: RequestData<ResponseBody>): Disposable {
        App.CountingIdlingResourceSingleton.increment("sendUserInfo")
        val source = ServiceBuilder.buildService()
        val observable = source.sendUserInfo(UserInfoRequest(firstName, lastName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            App.CountingIdlingResourceSingleton.decrement()
            Log.v(tag, "TRY sendUserInfo result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    App.CountingIdlingResourceSingleton.decrement()

                    Log.e(tag, "ERROR sendUserInfo WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }

    /**
     * Sends the token with the device's language code; for example, a Russian default locale gives
     * "ru". There is no callback: a result goes to authParamsSuccess, and errors are only logged
     * and never pass through handleError, so a 401 here does not log the user out.
     */
    fun authParams(token: String): Disposable {
        return ServiceBuilder.buildService().authParams(
                AuthParamsRequest(token, Locale.getDefault().language))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    authParamsSuccess(result)
                }, { e ->
                    Log.e(tag, "ERROR authParams WITH CODE - " + e.message)
                }
                )
    }
    /**
     * Same shape as authParams, but the caller supplies the language, and the result goes to
     * updateParamsLangSuccess. Failures are only logged, with no handleError and no callback.
     */
    fun updateParamsLang(lang:String): Disposable {
        return ServiceBuilder.buildService().updateParamLang(
                AuthParamsRequestLang(lang))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    updateParamsLangSuccess(result)
                }, { e ->
                    Log.e(tag, "ERROR authParams WITH CODE - " + e.message)
                }
                )
    }


    /**
     * number is turned into a String for the request path, and the new name is sent in an
     * EditCameraRequest body.
     */
    fun updateCameraName(security_center_id: String, number: Int, cameraId: String, name: String, callback: RequestData<ResponseBody>): Disposable {
        val service = ServiceBuilder.buildService()
        val request = service.editCameraName(security_center_id, number.toString(), cameraId, EditCameraRequest(name))
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.v(tag, "TRY updateCameraName result - $result")
                    callback.onSuccess(result)
                },
                { error ->
                    Log.e(tag, "ERROR updateCameraName WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                }
            )
        return disposable
    }

    /**
     * A single fetch of one camera's info by object id and camera id, with no repeat.
     */
    fun getCameraInfo(objectId: String, cameraId: String, callback: RequestData<CameraInfo>): Disposable {
        val service = ServiceBuilder.buildService()
        val request = service.getCameraInfo(objectId, cameraId)
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.v(tag, "TRY getCameraInfo result - $result")
                    callback.onSuccess(result)
                },
                { error ->
                    Log.e(tag, "ERROR getCameraInfo WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                }
            )
        return disposable
    }

    /**
     * enable is nullable and is put into OperatorAccessWhenAlarmRequest unchanged, so a null
     * reaches the request body as whatever that class serializes it to.
     */
    fun operatorAccessWhenAlarm(objectId: String, cameraId: String, enable: Boolean?, callback: RequestData<ResponseBody>): Disposable {
        val service = ServiceBuilder.buildService()
        val request = service.operatorAccessWhenAlarm(objectId, cameraId, OperatorAccessWhenAlarmRequest(enable))
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.v(tag, "TRY operatorAccessWhenAlarm result - $result")
                    callback.onSuccess(result)
                },
                { error ->
                    Log.e(tag, "ERROR operatorAccessWhenAlarm WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                }
            )
        return disposable
    }

    /**
     * partNumber is already a String here, unlike most methods, which take Int numbers and convert
     * them. access is wrapped in UpdateUserPreferencesRequest.
     */
    fun updateUserPreferences(objectId: String, userId: String, partNumber: String, access: Boolean, callback: RequestData<UpdateUserPreferencesResponse>): Disposable {
        val service = ServiceBuilder.buildService()
        val request = service.updateUserPreferences(objectId, userId, partNumber, UpdateUserPreferencesRequest(access))
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.v(tag, "TRY updateUserPreferences result - $result")
                    callback.onSuccess(result)
                },
                { error ->
                    Log.e(tag, "ERROR updateUserPreferences WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                }
            )
        return disposable
    }

    /**
     * The body is chosen by whether phone is null. With null, a plain PeopleRequest with the two
     * names is sent. Otherwise PeopleRequestWithPhone is sent with phone.formatToSend() as its
     * phone. Both branches call the same endpoint and report to the same callback.
     */
    fun changePeople(security_center_id: String, number: Int, userId: String, firstName: String, lastName: String, phone: String?, callback: RequestData<ChangePeopleResponse>): Disposable {
        return if (phone == null) {
            val service = ServiceBuilder.buildService()
            val request = service.changePeople(security_center_id, number.toString(), userId,
                PeopleRequest(firstName, lastName)
            )
            val disposable = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        Log.v(tag, "TRY changePeople result - $result")
                        callback.onSuccess(result)
                    },
                    { error ->
                        Log.e(tag, "ERROR send UserInfo WITH CODE - ${error.message}")
                        callback.onError(handleError(error))
                    }
                )
            disposable
        } else {
            val service = ServiceBuilder.buildService()
            // Only this branch runs the phone through formatToSend, so callers pass the phone as
            // they hold it.
            val request = service.changePeople(security_center_id, number.toString(), userId,
                PeopleRequest.PeopleRequestWithPhone(firstName, lastName, phone.formatToSend()))
            val disposable = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        Log.v(tag, "TRY changePeople result - $result")
                        callback.onSuccess(result)
                    },
                    { error ->
                        Log.e(tag, "ERROR changePeople WITH CODE - ${error.message}")
                        callback.onError(handleError(error))
                    }
                )
            disposable
        }
    }

    /**
     * objectId is an Int and is turned into a String. It fills the path slot that other methods
     * fill with number, next to security_center_id.
     */
    fun saveSensorInfo(security_center_id: String, objectId: Int, sensorNumberId: String, sensorName: String, callback: RequestData<ResponseBody>): Disposable {
        val service = ServiceBuilder.buildService()
        val request = service.saveSensorInfo(security_center_id, objectId.toString(), sensorNumberId, SaveSensorInfoRequest(sensorName))
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.v(tag, "TRY saveSensorInfo result - $result")
                    callback.onSuccess(result)
                },
                { error ->
                    Log.e(tag, "ERROR saveSensorInfo WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                }
            )
        return disposable
    }

    /**
     * The preferences object is sent as the body, and the callback receives the same type as
     * returned by the server.
     */
    fun savePushNotificationSettings(security_center_id: String, objectId: Int, pushNotificationsPreferences: PushNotificationsPreferences, callback: RequestData<PushNotificationsPreferences>): Disposable {
        val service = ServiceBuilder.buildService()
        val request = service.savePushNotificationSettings(security_center_id, objectId.toString(), pushNotificationsPreferences)
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.v(tag, "TRY savePushNotificationSettings result - $result")
                    callback.onSuccess(result)
                },
                { error ->
                    Log.e(tag, "ERROR savePushNotificationSettings WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                }
            )
        return disposable
    }

    /**
     * Sends the new name in an UpdateObjectRequest. updateObjectPart reuses the same body class
     * for a part name.
     */
    fun updateObject(security_center_id: String, objectNumber: Int, objectName: String, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .updateObject(security_center_id, objectNumber.toString(), UpdateObjectRequest(objectName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(tag, "TRY updateObject result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(tag, "ERROR savePushSettings WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * Both objectNumber and partNumber are turned into Strings for the path; the name goes in an
     * UpdateObjectRequest.
     */
    fun updateObjectPart(security_center_id: String, objectNumber: Int, partNumber: Int, objectName: String, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .updateObjectPart(security_center_id, objectNumber.toString(), partNumber.toString(), UpdateObjectRequest(objectName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(tag, "TRY updateObjectPart result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(tag, "ERROR updateObjectPart WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * Makes two requests in a row. The first returns a link and an url. flatMap then builds a
     * multipart body from imageFile and sends it to that url. The callback sees only the second
     * request's result, and a failure in either step goes to onError.
     */
    fun preparePeopleImageUpload(security_center_id: String, number: Int, userId: String, imageFile: File, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .preparePeopleImageUpload(security_center_id, number.toString(), userId)
                .flatMap { response ->
                    val fileName = (response.link as String?)?.let { Uri.parse(it).lastPathSegment }
                    // The part is declared as image/jpg for whatever file is passed. OkHttp reads
                    // the file when the body is written, so a missing or unreadable file fails
                    // inside the chain and reaches onError.
                    val requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile)
                    // The form field name is "file"; the server reads the upload under that name.
                    val body = MultipartBody.Part.createFormData("file", fileName, requestFile)

                    // response.url as String throws if url is null or not a String. Thrown inside
                    // flatMap, it becomes an onError, and handleError gives it the default text
                    // with code 0.
                    ServiceBuilder.buildService()
                            .uploadPeopleImage(security_center_id, number.toString(), userId, response.url as String, body)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(tag, "TRY preparePeopleImageUpload result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(tag, "ERROR preparePeopleImageUpload WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * The same two-step upload as preparePeopleImageUpload, but for the current user's own image.
     * Neither the prepare call nor the upload call takes object or user ids.
     */
    fun prepareUserImageUpload(imageFile: File, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .prepareUserImageUpload()
                .flatMap { response ->
                    val fileName = (response.link as String?)?.let { Uri.parse(it).lastPathSegment }
                    val requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile)
                    val body = MultipartBody.Part.createFormData("file", fileName, requestFile)

                    ServiceBuilder.buildService()
                            .uploadUserImage(response.url as String, body)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(tag, "TRY sendUserInfo result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(tag, "ERROR sendUserInfo WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * The request carries the phone, the push token stored by PushUtil, the device language code
     * and an optional authMethod. A null authMethod is passed into AuthRequest as null.
     */
    fun startAuth(phone: String, authMethod: String?, callback: RequestData<AuthResponse>): Disposable {
        return ServiceBuilder.buildService()
                .startAuth(AuthRequest(phone, PushUtil.getPreferencePushToken(), language = Locale.getDefault().language, authMethod = authMethod))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(tag, "TRY auth result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(tag, "ERROR auth WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * Wrapped in the idling-resource count. If this request fails with 401, handleError also calls
     * App.instance.logout().
     */
    fun logout(callback: RequestData<ResponseBody>): Disposable {
        App.CountingIdlingResourceSingleton.increment("logout")
        return ServiceBuilder.buildService()
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY logout result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR logout WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * Takes no arguments and delivers the raw ResponseBody. It has no retry, so one failure is
     * reported once.
     */
    fun deleteAccount(callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(tag, "TRY deleteAccount result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(tag, "ERROR deleteAccount WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * Removes userId from objectId and delivers the raw ResponseBody to the callback.
     */
    fun deleteUser(objectId: String, userId: String, callback: RequestData<ResponseBody>): Disposable {
        return ServiceBuilder.buildService()
                .deleteUser(objectId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.v(tag, "TRY deleteUser result - $result")
                    callback.onSuccess(result)
                }, { error ->
                    Log.e(tag, "ERROR deleteUser WITH CODE - ${error.message}")
                    callback.onError(handleError(error))
                })
    }

    /**
     * number is turned into a String. alarmType and alarmId are passed through as path values, so
     * they must already be in the form the endpoint expects.
     */
    fun deleteAuxSensorAlarm(
        security_center_id: String,
        number: Int,
        alarmType: String,
        alarmId: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        val observable = ServiceBuilder.buildService().deleteAuxSensorAlarm(security_center_id, number.toString(), alarmType, alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(tag, "TRY deleteAlarm result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(tag, "ERROR deleteAlarm WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Like deleteAuxSensorAlarm, but the alarm is found by the sensorNumber string instead of an
     * alarm type.
     */
    fun deleteTemperatureSensorAlarm(
        security_center_id: String,
        number: Int,
        sensorNumber: String,
        alarmId: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        val observable = ServiceBuilder.buildService().deleteTemperatureSensorAlarm(security_center_id, number.toString(), sensorNumber, alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(tag, "TRY deleteTempAlarm result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(tag, "ERROR deleteTempAlarm WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Addresses the alarm only by objectId, with no center id or number.
     */
    fun deleteAlarm(
        objectId: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        val observable = ServiceBuilder.buildService().deleteAlarm(objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(tag, "TRY deleteAlarm result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(tag, "ERROR deleteAlarm WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Sends phone and code together with authMethod, passed by name as method in AuthCodeRequest.
     * The AuthCodeResponse goes to the callback.
     */
    fun sendAuthCode(
        phone: String,
        code: String,
        authMethod: AuthMethod,
        callback: RequestData<AuthCodeResponse>
    ): Disposable {
        val observable = ServiceBuilder.buildService().sendAuthCode(AuthCodeRequest(phone, code, method = authMethod))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(tag, "TRYAuthCode result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(tag, "ERRORAuthCode WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Targets one actuatorId for one userId under an object, and is not wrapped in the
     * idling-resource count.
     */
    fun revokeAccessToActuator(
        security_center_id: String,
        number: Int,
        actuatorId: String,
        userId: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        val observable = ServiceBuilder.buildService().revokeAccessToActuator(security_center_id, number.toString(), actuatorId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(tag, "TRY revokeAccessToActuator result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(tag, "ERROR revokeAccessToActuator WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Has no actuator id, unlike revokeAccessToActuator. It raises the idling-resource count and
     * lowers it in both lambdas before calling back.
     */
    fun revokeAccess(
        security_center_id: String,
        number: Int,
        userId: String,
        callback: RequestData<RevokeAccessResponse>
    ): Disposable {
        App.CountingIdlingResourceSingleton.increment("revokeAccess")
        val observable = ServiceBuilder.buildService().revokeAccess(security_center_id, number.toString(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY revokeAccess result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR revokeAccess WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * The counterpart of revokeAccessToActuator, with the same path values; the result is the raw
     * ResponseBody.
     */
    fun grantAccessToActuator(
        security_center_id: String,
        number: Int,
        actuatorId: String,
        userId: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        val observable = ServiceBuilder.buildService().grantAccessToActuator(security_center_id, number.toString(), actuatorId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(tag, "TRY grantAccessToActuator result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(tag, "ERROR grantAccessToActuator WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * The phone goes unformatted into GrantAccessRequest. The call is wrapped in the
     * idling-resource count like revokeAccess.
     */
    fun grantAccess(
        security_center_id: String,
        number: Int,
        userId: String,
        phone: String,
        callback: RequestData<GrantAccessResponse>
    ): Disposable {
        App.CountingIdlingResourceSingleton.increment("grantAccess")
        val observable = ServiceBuilder.buildService().grantAccess(security_center_id, number.toString(), userId, GrantAccessRequest(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY grantAccess result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR grantAccess WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Polls the object list. The return type is inferred as the Disposable from subscribe. After
     * each completed request the chain waits 5 seconds and resubscribes, so onSuccess runs once
     * per poll. For example, a request sent at 0 s and answered at 1 s is followed by the next at
     * about 6 s. Polling goes on until the caller disposes it or the retries are used up.
     */
    fun getObjectsWithRepeat(
        callback: RequestData<Objects>
    ) = ServiceBuilder.buildService().getObjects()
            .subscribeOn(Schedulers.io())
            .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
            .retry(maxRetryCount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY getObjects result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR getObjects WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * A one-shot fetch of the objects seen by userId, with no repeat. The logs use the getObjects
     * wording.
     */
    fun getObjectsByUser(
        security_center_id: String,
        number: Int,
        userId: String,
        callback: RequestData<UserObject>
    ) = ServiceBuilder.buildService().getObjectsByUser(security_center_id, number.toString(), userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY getObjects result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR getObjects WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * number is turned into a String; the raw ResponseBody is delivered and the request is not
     * retried.
     */
    fun reopenTask(
            security_center_id: String,
            number: Int,
            callback: RequestData<ResponseBody>
    ) = ServiceBuilder.buildService().reopenTask(security_center_id, number.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY reopenTask result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR reopenTask WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * Like getObjectsWithRepeat, but the caller picks the pause in seconds. With repeatTime 0, the
     * next request starts as soon as the previous one completes.
     */
    fun getObjectInfoWithRepeat(
            security_center_id: String,
            number: Int,
            repeatTime: Long,
            callback: RequestData<ObjectInfo>
    ) = ServiceBuilder.buildService().getObject(security_center_id, number.toString())
            .subscribeOn(Schedulers.io())
            .repeatWhen { it.delay(repeatTime, TimeUnit.SECONDS) }
            .retry(maxRetryCount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY getObjectInfo result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR getObjectInfo WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * Sent once, with no repeat or retry; if it fails, the caller is told once through onError and
     * must decide whether to send it again.
     */
    fun panic(
        security_center_id: String,
        number: Int,
        callback: RequestData<ResponseBody>
    ) = ServiceBuilder.buildService().panic(security_center_id, number.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY panic result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR panic WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * let is used only so the increment runs before the chain is built. Whatever increment returns
     * is ignored, and the Disposable from subscribe becomes the method's result.
     */
    fun getObjectPreferences(
            security_center_id: String,
            number: Int,
            callback: RequestData<ObjectPreferences>
    ) = (App.CountingIdlingResourceSingleton.increment("getObjectPreferences")).let {
        // Espresso не дожидается ответ сервера, поэтому ручное увеличение ресурса
        ServiceBuilder.buildService().getObjectPreferences(security_center_id, number.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY getObjectPreferences result - $it")
                    callback.onSuccess(it)
                }, {
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR getObjectPreferences WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * The result type is inferred from subscribe. The request is sent once, and the raw
     * ResponseBody is delivered.
     */
    fun deleteObject(objectId: String,
                     callback: RequestData<ResponseBody>) =
            ServiceBuilder.buildService().deleteObject(objectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY deleteObject result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR deleteObject WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * The role is wrapped in UpdateUserRoleRequest. The result type is inferred, as in the other
     * expression-bodied methods.
     */
    fun updateUserRole(objectId: String,
                       userId: String,
                       role: UserRole,
                       callback: RequestData<ResponseBody>) =
        ServiceBuilder.buildService().updateUserRole(objectId, userId, UpdateUserRoleRequest(role))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY deleteObject result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR deleteObject WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * The caller builds the whole ArmRequest, and this method only adds the path values. Unlike
     * armDisarm, the object is addressed by center id and number.
     */
    fun setObjectArm(security_center_id: String,number: Int, request : ArmRequest, callback : RequestData<ArmResponse>): Disposable {
        val observable = ServiceBuilder.buildService().setObjectArm(security_center_id,number.toString(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY setObjectArm result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR setObjectArm WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }

    /**
     * number is included in both log lines, so log entries for different objects can be told
     * apart.
     */
    fun getActuatorUsers(security_center_id: String,number: Int, actuatorId : String, callback: RequestData<GetActuatorUsersResponse>): Disposable {
        val observable = ServiceBuilder.buildService().getActuatorUsers(security_center_id,number.toString(), actuatorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "GetActuatorsUsers $number result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR GetActuatorsUsers $number WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }

    /**
     * Fetches the preferences of the one actuator named by actuatorId.
     */
    fun getPreferencesActuator(security_center_id: String,number: Int, actuatorId : String, callback: RequestData<PreferencesActuator>): Disposable {
        val observable = ServiceBuilder.buildService().getPreferencesActuator(security_center_id,number.toString(), actuatorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "getPreferencesActuator $number result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR getPreferencesActuator $number WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }

    /**
     * Fetches preferences for all actuators of the object, so no actuatorId is taken.
     */
    fun getPreferencesActuators(security_center_id: String,number: Int, callback: RequestData<PreferencesActuators>): Disposable {
        val observable = ServiceBuilder.buildService().getPreferencesActuators(security_center_id,number.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY getPreferencesActuators $number result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR getPreferencesActuators $number WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }

    /**
     * Saves preferences for the one actuatorId. sharedParams may be null and is put into
     * SavePreferencesActuatorRequest as is.
     */
    fun savePreferencesActuators(security_center_id: String,number: Int, actuatorId : String, sharedParams : SharedParams?, callback: RequestData<ResponseBody>): Disposable {
        val observable = ServiceBuilder.buildService().savePreferencesActuator(security_center_id,number.toString(), actuatorId, SavePreferencesActuatorRequest(sharedParams))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY savePreferencesActuator $number result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR SavePreferencesActuators $number WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }

    /**
     * A one-shot fetch of the object's actuators, with no polling.
     */
    fun getObjectActuator(security_center_id: String,number: Int, callback : RequestData<Actuators>): Disposable {
        val observable = ServiceBuilder.buildService().getObjectActuators(security_center_id,number.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY Actuators $number result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR Actuators $number WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }

    /**
     * The action is wrapped in ActionActuatorRequest; the reply is the raw ResponseBody.
     */
    fun actionActuator(security_center_id: String,number: Int, actuatorId : String, action : ActuatorAction, callback: RequestData<ResponseBody>): Disposable {
        val observable = ServiceBuilder.buildService().actionActuator(security_center_id,number.toString(), actuatorId, ActionActuatorRequest(action))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY actionActuator $number result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR actionActuator $number WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }

    /**
     * start may be null and is passed through unchanged, along with size. The call is wrapped in
     * the idling-resource count.
     */
    fun getEvents(security_center_id: String,number: Int,start: String?, size : Int, callback: RequestData<Events>): Disposable {
        App.CountingIdlingResourceSingleton.increment("getEvents")
        val observable = ServiceBuilder.buildService().getEvents(security_center_id,number.toString(), start, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                App.CountingIdlingResourceSingleton.decrement()
                Log.v(tag, "TRY getEvents result - $it")
                callback.onSuccess(it)
            },{
                App.CountingIdlingResourceSingleton.decrement()
                Log.e(tag, "ERROR getEvents WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }


    /**
     * Polls events with a non-null start. The same start and size are sent on every poll, because
     * the request object is built once here.
     */
    fun getEventsWithRepeat(security_center_id: String, number: Int, start: String, size: Int, callback: RequestData<Events>): Disposable {
        return ServiceBuilder.buildService().getEvents(security_center_id, number.toString(), start, size)
                .subscribeOn(Schedulers.io())
                .delay(10, TimeUnit.SECONDS)
                .repeatWhen { completed -> completed.delay(10, TimeUnit.SECONDS) }
                .retry(maxRetryCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(tag, "TRY getEvents result - $it")
                    callback.onSuccess(it)
                }, {
                    Log.e(tag, "ERROR getEvents WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * The only method here that uses ServiceBuilder.buildOldService(), and the only one returning
     * OldCameras.
     */
    fun getOldCameras(security_center_id: String, number: Int, callback: RequestData<OldCameras>): Disposable {
        return ServiceBuilder.buildOldService().getOldCameras(security_center_id, number.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(tag, "TRY getOldCameras result - $it")
                    callback.onSuccess(it)
                }, {
                    Log.e(tag, "ERROR get Old Cameras WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * A one-shot camera list wrapped in the idling-resource count; the count is lowered before
     * either callback runs.
     */
    fun getCameras(objectId: String, callback: RequestData<Cameras>): Disposable {
        App.CountingIdlingResourceSingleton.increment("getCameras")
        return ServiceBuilder.buildService().getCameras(objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY getCameras result - $it")
                    callback.onSuccess(it)
                }, {
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR getCameras WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * Here repeatWhen sits above subscribeOn. Only the first subscription goes through the io
     * scheduler; later polls are started from the thread on which delay's timer fires.
     */
    fun getCamerasWithRepeat(objectId: String, callback: RequestData<Cameras>): Disposable {
        return ServiceBuilder.buildService().getCameras(objectId)
                .repeatWhen { completed -> completed.delay(10, TimeUnit.SECONDS) }
                .subscribeOn(Schedulers.io())
                .retry(maxRetryCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(tag, "TRY getCamerasWithRepeat result - $it")
                    callback.onSuccess(it)
                }, {
                    Log.e(tag, "ERROR getCameras WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * Fetches the live data for one camera once; there is no repeat, so a caller that wants fresh
     * data calls again.
     */
    fun getCameraLive(objectId: String, cameraId: String, callback: RequestData<CameraLive>): Disposable {
        return ServiceBuilder.buildService().getCameraLive(objectId, cameraId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(tag, "TRY getCameraLive result - $it")
                    callback.onSuccess(it)
                }, {
                    Log.e(tag, "ERROR getCameraLive WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * Unlike the other idling-resource methods, this one lowers the count after the callback has
     * run. Tests stay blocked until the callback's synchronous work is done.
     */
    fun renameZone(securityCenterId: String, number: Int, zoneNumber: Int, zoneName: String, callback: RequestData<ResponseBody>): Disposable {
        App.CountingIdlingResourceSingleton.increment("renameZone")
        return ServiceBuilder.buildService().renameZone(securityCenterId, number.toString(), zoneNumber.toString(),  RenameZoneRequest(zoneName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(tag, "TRY renameZone result - $it")
                    callback.onSuccess(it)
                    App.CountingIdlingResourceSingleton.decrement()
                }, {
                    Log.e(tag, "ERROR renameZone WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                    App.CountingIdlingResourceSingleton.decrement()
                })
    }

    /**
     * A one-shot fetch of zone preferences by center id and number.
     */
    fun getPreferenceZone(securityCenterId: String, number: Int, callback: RequestData<PreferenceZoneResponse>): Disposable {
        return ServiceBuilder.buildService().getPreferenceZone(securityCenterId, number.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(tag, "TRY getPreferenceZone result - $it")
                    callback.onSuccess(it)
                }, {
                    Log.e(tag, "ERROR getPreferenceZone WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * Polls with a 10-second pause after each completion. The idling resource is raised once and
     * lowered only for the first result or error, so tests wait just for the first reply.
     */
    fun getSecurityServices(security_center_id: String, number: Int, callback: RequestData<SecurityServices>): Disposable {
        App.CountingIdlingResourceSingleton.increment("getSecurityServices")
        // Captured by both lambdas. Both run on the main thread after observeOn, so reads and
        // writes do not overlap. Without this flag, every poll would lower the count again, taking
        // it below the single increment.
        var idleReleased = false
        return ServiceBuilder.buildService().getSecurityServices(security_center_id, number.toString())
                .repeatWhen { completed -> completed.delay(10, TimeUnit.SECONDS) }
                .retry(maxRetryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!idleReleased) { idleReleased = true; App.CountingIdlingResourceSingleton.decrement() }
                    Log.v(tag, "TRY getSecurityServices result - $it")
                    callback.onSuccess(it)
                }, {
                    if (!idleReleased) { idleReleased = true; App.CountingIdlingResourceSingleton.decrement() }
                    Log.e(tag, "ERROR getSecurityServices WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }


    /**
     * The same polling and one-time idle release as getSecurityServices, for the task list.
     */
    fun getMyTechTask(
        security_center_id: String,
        number: Int,
        callback: RequestData<MyTechTasks>
    ): Disposable {
        App.CountingIdlingResourceSingleton.increment("getMyTechTask")
        // Same one-time guard as in getSecurityServices: only the first result or error lowers the
        // count.
        var idleReleased = false
        return ServiceBuilder.buildService().getMyTechTask(security_center_id, number.toString())
            // Poll the task list again after each completed request
            .repeatWhen { completed -> completed.delay(10, TimeUnit.SECONDS) }
            .retry(maxRetryCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (!idleReleased) { idleReleased = true; App.CountingIdlingResourceSingleton.decrement() }
                    Log.v(tag, "TRY getMyTechTask result - $it")
                    callback.onSuccess(it)
                },
                {
                    if (!idleReleased) { idleReleased = true; App.CountingIdlingResourceSingleton.decrement() }
                    Log.e(tag, "ERROR getMyTechTask WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )
    }

    /**
     * The text is wrapped in AddTaskRequest. The count is lowered in both lambdas before calling
     * back.
     */
    fun addMyTechTask(
        security_center_id: String,
        number: Int,
        text: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        App.CountingIdlingResourceSingleton.increment("addMyTechTask")
        return ServiceBuilder.buildService()
            .addMyTechTask(security_center_id, number.toString(), AddTaskRequest(text))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY addMyTechTask result - $it")
                    callback.onSuccess(it)
                },
                {
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR addMyTechTask WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )

    }

    /**
     * Names and phone go as given into AddNewUserRequest, and the AddNewUserResponse is delivered.
     */
    fun addNewUser(
        objectId: String,
        firstName: String,
        lastName: String,
        phone: String,
        callback: RequestData<AddNewUserResponse>
    ): Disposable {
        return ServiceBuilder.buildService().addNewUser(
            objectId,
            AddNewUserRequest(firstName, lastName, phone)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.v(tag, "TRY addNewUser result - $it")
                    callback.onSuccess(it)
                },
                {
                    Log.e(tag, "ERROR addNewUser WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )

    }

    /**
     * rating is a String and comment may be null; both go unchanged into RateTaskRequest along
     * with taskId in the path.
     */
    fun rateMyTechTask(
        security_center_id: String,
        number: Int,
        taskId: String,
        rating: String,
        comment: String?,
        callback: RequestData<ResponseBody>
    ): Disposable {
        return ServiceBuilder.buildService().rateMyTechTask(
            security_center_id, number.toString(), taskId,
            RateTaskRequest(rating, comment)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.v(tag, "TRY rateMyTechTask result - $it")
                    callback.onSuccess(it)
                },
                {
                    Log.e(tag, "ERROR rateMyTechTask WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )

    }

    /**
     * Addresses the object only by objectId. The action and partNumber go in the body, and the
     * reply is the same ArmResponse type as setObjectArm.
     */
    fun armDisarm(
        objectId: String,
        action: ArmAction,
        partNumber: Int,
        callback: RequestData<ArmResponse>
    ): Disposable {
        return ServiceBuilder.buildService().armDisarm(
            objectId,
            ArmDisarmRequest(action, partNumber)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.v(tag, "TRY armDisarm result - $it")
                    callback.onSuccess(it)
                },
                {
                    Log.e(tag, "ERROR armDisarm WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )
    }

    /**
     * Both updateUserCode and getUserCode deliver a GetUserCode for the object. This one calls the
     * update endpoint.
     */
    fun updateUserCode(objectId: String, callback: RequestData<GetUserCode>): Disposable {
        return ServiceBuilder.buildService().updateUserCode(objectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.v(tag, "TRY updateUserCode result - $it")
                    callback.onSuccess(it)
                },
                {
                    Log.e(tag, "ERROR updateUserCode WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )
    }

    /**
     * Reads the current code without changing it, using the same response type as updateUserCode.
     */
    fun getUserCode(objectId: String, callback: RequestData<GetUserCode>): Disposable {
        return ServiceBuilder.buildService().getUserCode(objectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.v(tag, "TRY getUserCode result - $it")
                    callback.onSuccess(it)
                },
                {
                    Log.e(tag, "ERROR getUserCode WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )
    }

    /**
     * Fetches the object list once, with no repeat. switchMap to Observable.just passes each
     * Objects value through unchanged. map then turns it into the List of ObjectPreferences the
     * callback expects.
     */
    fun checkUserObjectsBeforeDelete(callback: RequestData<List<ObjectPreferences>>): Disposable {
        return ServiceBuilder.buildService().getObjects()
            .switchMap { objects -> Observable.just(objects) }
            .map { objects -> objects.toList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.v(tag, "TRY checkUserObjectsBeforeDelete result - $it")
                    callback.onSuccess(it)
                },
                {
                    Log.e(tag, "ERROR checkUserObjectsBeforeDelete WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )
    }
}
