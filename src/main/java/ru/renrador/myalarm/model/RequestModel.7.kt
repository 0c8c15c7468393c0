package ru.renrador.myalarm.model

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.ServiceBuilder
import ru.renrador.myalarm.network.input.CameraLive
import ru.renrador.myalarm.network.input.Cameras
import ru.renrador.myalarm.network.input.Events
import ru.renrador.myalarm.network.input.OldCameras
import ru.renrador.myalarm.network.input.PreferenceZoneResponse
import ru.renrador.myalarm.network.input.SecurityServices
import ru.renrador.myalarm.network.output.RenameZoneRequest

// This file is an excerpt of the RequestModel class: it holds the network request methods
// that subscribe to the service, log each result and pass it to a callback.
// Members used here but declared elsewhere in the class:
//   val tag: String
//   private fun handleError(message: Throwable): ResponseError
//   fun getEvents(security_center_id: String, number: Int, start: String, size: Int, callback: RequestData<Events>): Disposable
class RequestModel {

    /**
     * Number of errors the retry() calls below absorb. The count is spent across the whole
     * repeating stream, and a successful poll does not reset it.
     */
    private val maxRetryCount: Long

    /**
     * Polls events. The first result arrives 10 seconds late. After each completion the request is
     * sent again 10 seconds later, until the returned Disposable is disposed. onSuccess runs once
     * per poll; onError runs only once maxRetryCount errors have been used up.
     */
    fun getEventsWithRepeat(security_center_id: String, number: Int, start: String, size: Int, callback: RequestData<Events>): Disposable {
        return ServiceBuilder.buildService().getEvents(security_center_id, number.toString(), start, size)
                .subscribeOn(Schedulers.io())
                .delay(10, TimeUnit.SECONDS)
                .repeatWhen { completed -> completed.delay(10, TimeUnit.SECONDS) }
                .retry(maxRetryCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the Android main thread because of observeOn, so the callback may
                    // touch views.
                    Log.v(tag, "TRY getEvents result - $it")
                    callback.onSuccess(it)
                }, {
                    Log.e(tag, "ERROR getEvents WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

    /**
     * Goes through the old service builder, unlike the other requests here.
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

    fun getCameras(objectId: String, callback: RequestData<Cameras>): Disposable {
        // Raised once per call and lowered in whichever handler fires, so instrumentation tests
        // wait for this request.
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
     * Same polling as getEventsWithRepeat, but with no initial delay. The first result is
     * delivered as soon as it arrives, then again 10 seconds after each completion. Dispose the
     * result to stop polling.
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

    fun renameZone(securityCenterId: String, number: Int, zoneNumber: Int, zoneName: String, callback: RequestData<ResponseBody>): Disposable {
        App.CountingIdlingResourceSingleton.increment("renameZone")
        return ServiceBuilder.buildService().renameZone(securityCenterId, number.toString(), zoneNumber.toString(),  RenameZoneRequest(zoneName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.v(tag, "TRY renameZone result - $it")
                    callback.onSuccess(it)
                    // The decrement comes after the callback, so the idling resource reports busy
                    // until the callback has finished.
                    App.CountingIdlingResourceSingleton.decrement()
                }, {
                    Log.e(tag, "ERROR renameZone WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                    App.CountingIdlingResourceSingleton.decrement()
                })
    }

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
     * Repeats 10 seconds after each completion and retries on error, sharing the maxRetryCount
     * budget as above.
     */
    fun getSecurityServices(security_center_id: String, number: Int, callback: RequestData<SecurityServices>): Disposable {
        App.CountingIdlingResourceSingleton.increment("getSecurityServices")
        return ServiceBuilder.buildService().getSecurityServices(security_center_id, number.toString())
                .repeatWhen { completed -> completed.delay(10, TimeUnit.SECONDS) }
                .retry(maxRetryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY getSecurityServices result - $it")
                    callback.onSuccess(it)
                }, {
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR getSecurityServices WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

}
