package ru.renrador.myalarm.model

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.ServiceBuilder
import ru.renrador.myalarm.network.input.AuthCodeResponse
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.network.input.GrantAccessResponse
import ru.renrador.myalarm.network.input.RevokeAccessResponse
import ru.renrador.myalarm.network.output.AuthCodeRequest
import ru.renrador.myalarm.network.output.GrantAccessRequest

// Request methods that delete alarms, send auth codes, and grant or revoke access,
// each subscribing on the I/O scheduler and reporting results to a callback.
class RequestModel {

    fun deleteAuxSensorAlarm(
        security_center_id: String,
        number: Int,
        alarmType: String,
        alarmId: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        // The request runs on the I/O scheduler and results are delivered on the main thread, so
        // callbacks may touch views. The number goes into the call as text.
        val observable = ServiceBuilder.buildService().deleteAuxSensorAlarm(security_center_id, number.toString(), alarmType, alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Disposing the returned handle stops the callback from firing; callers keep it to cancel
        // when their screen goes away.
        return observable.subscribe(
                { result ->
                    Log.v(getTag(), "TRY deleteAlarm result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(getTag(), "ERROR deleteAlarm WITH CODE - ${throwable.message}")
                    // The callback receives what handleError produces from the throwable, not the
                    // raw exception.
                    callback.onError(handleError(throwable))
                })
    }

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
                    Log.v(getTag(), "TRY deleteTempAlarm result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(getTag(), "ERROR deleteTempAlarm WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    fun deleteAlarm(
        objectId: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        val observable = ServiceBuilder.buildService().deleteAlarm(objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(getTag(), "TRY deleteAlarm result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(getTag(), "ERROR deleteAlarm WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Sends the phone, code and chosen auth method as one request body. Unlike the access calls,
     * this one does not touch the idling counter.
     */
    fun sendAuthCode(
        phone: String,
        code: String,
        authMethod: AuthMethod,
        callback: RequestData<AuthCodeResponse>
    ): Disposable {
        // authMethod is passed by name to the method field of AuthCodeRequest.
        val observable = ServiceBuilder.buildService().sendAuthCode(AuthCodeRequest(phone, code, method = authMethod))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe(
                { result ->
                    Log.v(getTag(), "TRYAuthCode result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(getTag(), "ERRORAuthCode WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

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
                    Log.v(getTag(), "TRY revokeAccessToActuator result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(getTag(), "ERROR revokeAccessToActuator WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * Returns a typed RevokeAccessResponse, while revokeAccessToActuator only yields the raw body.
     */
    fun revokeAccess(
        security_center_id: String,
        number: Int,
        userId: String,
        callback: RequestData<RevokeAccessResponse>
    ): Disposable {
        // Each call raises the idling counter by one so UI tests wait while this request is in
        // flight; the matching decrement comes in the result callbacks below.
        App.CountingIdlingResourceSingleton.increment("revokeAccess")
        val observable = ServiceBuilder.buildService().revokeAccess(security_center_id, number.toString(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // The counter is lowered on both the success and the error path, before the callback runs,
        // so every finished request balances its increment whatever the outcome.
        return observable.subscribe(
                { result ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(getTag(), "TRY revokeAccess result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(getTag(), "ERROR revokeAccess WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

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
                    Log.v(getTag(), "TRY grantAccessToActuator result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    Log.e(getTag(), "ERROR grantAccessToActuator WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

    /**
     * The phone travels in the request body as a GrantAccessRequest; the centre, number and user
     * id go as separate arguments.
     */
    fun grantAccess(
        security_center_id: String,
        number: Int,
        userId: String,
        phone: String,
        callback: RequestData<GrantAccessResponse>
    ): Disposable {
        // Same idling pattern as revokeAccess: one increment here, balanced by one decrement in
        // whichever terminal callback fires.
        App.CountingIdlingResourceSingleton.increment("grantAccess")
        val observable = ServiceBuilder.buildService().grantAccess(security_center_id, number.toString(), userId, GrantAccessRequest(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Both branches decrement first, so the count cannot stay raised after either a result or
        // an error.
        return observable.subscribe(
                { result ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(getTag(), "TRY grantAccess result - $result")
                    callback.onSuccess(result)
                },
                { throwable ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(getTag(), "ERROR grantAccess WITH CODE - ${throwable.message}")
                    callback.onError(handleError(throwable))
                })
    }

}
