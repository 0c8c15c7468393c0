package ru.renrador.myalarm.model

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import ru.renrador.myalarm.network.ServiceBuilder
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

/**
 * Each method builds a fresh service, subscribes on IO, and delivers the result to the callback on
 * the Android main thread, so callbacks may update views directly. Exactly one of onSuccess or
 * onError is called per request unless it is disposed first.
 */
class RequestModel {

    fun updateCameraName(security_center_id: String, number: Int, cameraId: String, name: String, callback: RequestData<ResponseBody>): Disposable {
        val service = ServiceBuilder.buildService()
        // The number is sent as its decimal string, so 7 becomes "7".
        val request = service.editCameraName(security_center_id, number.toString(), cameraId, EditCameraRequest(name))
        // The network call runs on an IO thread. Without subscribeOn it would run on the caller's
        // thread, and Android rejects network work on the main thread.
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.v(tag, "TRY updateCameraName result - $result")
                    callback.onSuccess(result)
                },
                { error ->
                    Log.e(tag, "ERROR updateCameraName WITH CODE - ${error.message}")
                    // The raw throwable is logged, then passed through handleError. The callback
                    // receives handleError's result, not the throwable itself.
                    callback.onError(handleError(error))
                }
            )
        // The caller owns this Disposable. Disposing it stops the callback from firing, for
        // example after the screen that made the request is gone. Every method here returns its
        // subscription this way.
        return disposable
    }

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

    fun operatorAccessWhenAlarm(objectId: String, cameraId: String, enable: Boolean?, callback: RequestData<ResponseBody>): Disposable {
        val service = ServiceBuilder.buildService()
        // A null enable is passed into the request body unchanged, so callers can send no value
        // rather than true or false.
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

    fun changePeople(security_center_id: String, number: Int, userId: String, firstName: String, lastName: String, phone: String?, callback: RequestData<ChangePeopleResponse>): Disposable {
        // A null phone sends the plain PeopleRequest with names only. A non-null phone sends
        // PeopleRequestWithPhone instead. So passing null is a distinct request shape, not an
        // empty phone value.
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
            // The phone goes through formatToSend before sending. Callers should pass it as
            // entered rather than pre-formatted.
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
     * The callback receives the preferences the server returns for this request, not the object
     * that was passed in.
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

}
