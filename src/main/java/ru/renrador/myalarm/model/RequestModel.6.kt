package ru.renrador.myalarm.model

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.ServiceBuilder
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

// Network calls that arm objects, read and save actuator preferences, and fetch
// events, each reporting its result or error through a RequestData callback.
class RequestModel {

    /**
     * Shared pattern for every call here: the request runs on the io scheduler and both callbacks
     * run on the Android main thread, so callback code may touch views.
     */
    fun setObjectArm(security_center_id: String,number: Int, request : ArmRequest, callback : RequestData<ArmResponse>): Disposable {
        // The object number goes in as text, e.g. 3 becomes "3".
        val observable = ServiceBuilder.buildService().setObjectArm(security_center_id,number.toString(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "TRY setObjectArm result - $it")
                callback.onSuccess(it)
            },{
                Log.e(tag, "ERROR setObjectArm WITH CODE - ${it.message}")
                // The raw Throwable is not handed on; the callback only gets what handleError
                // makes of it.
                callback.onError(handleError(it))

            })
        // The caller owns this Disposable; disposing it before a result arrives means neither
        // callback runs.
        return observable
    }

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

    fun savePreferencesActuators(security_center_id: String,number: Int, actuatorId : String, sharedParams : SharedParams?, callback: RequestData<ResponseBody>): Disposable {
        // sharedParams may be null and is wrapped as is in SavePreferencesActuatorRequest.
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

    fun actionActuator(security_center_id: String,number: Int, actuatorId : String, action : ActuatorAction, callback: RequestData<ResponseBody>): Disposable {
        // The action is wrapped in ActionActuatorRequest to form the body; callers get the raw
        // ResponseBody back.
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
     * start may be null and is passed on unchanged with size; both go straight to getEvents.
     */
    fun getEvents(security_center_id: String,number: Int,start: String?, size : Int, callback: RequestData<Events>): Disposable {
        // Raises the shared idling counter before the request starts, so anything waiting on it
        // sees the app as busy until one of the two handlers below lowers it again.
        App.CountingIdlingResourceSingleton.increment("getEvents")
        val observable = ServiceBuilder.buildService().getEvents(security_center_id,number.toString(), start, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Decrements before calling back, so the counter drops even if onSuccess throws;
                // exactly one of this and the error handler runs per completed request.
                App.CountingIdlingResourceSingleton.decrement()
                Log.v(tag, "TRY getEvents result - $it")
                callback.onSuccess(it)
            },{
                // Matches the increment above on the failure path, keeping the counter balanced
                // when the request errors.
                App.CountingIdlingResourceSingleton.decrement()
                Log.e(tag, "ERROR getEvents WITH CODE - ${it.message}")
                callback.onError(handleError(it))

            })
        return observable
    }
}
