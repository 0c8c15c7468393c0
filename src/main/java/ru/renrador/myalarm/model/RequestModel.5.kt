package ru.renrador.myalarm.model

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.ServiceBuilder
import ru.renrador.myalarm.network.input.ObjectInfo
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.input.Objects
import ru.renrador.myalarm.network.input.UserObject
import ru.renrador.myalarm.network.output.UpdateUserRoleRequest
import ru.renrador.myalarm.network.input.UserRole

// Network requests run on io threads; results and errors are passed to callbacks on the main thread.
class RequestModel (
    private val maxRetryCount: Long
) {

    /**
     * Polls: each completed request is resubscribed 5 seconds later, and errors resubscribe up to
     * maxRetryCount times before reaching the callback. Because retry sits after repeatWhen, a
     * failure restarts the whole polling chain. Polling ends only when the returned Disposable is
     * disposed or the retries run out.
     */
    fun getObjectsWithRepeat(
        callback: RequestData<Objects>
    ) = ServiceBuilder.buildService().getObjects()
            .subscribeOn(Schedulers.io())
            .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
            .retry(maxRetryCount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs once per poll, so the callback may receive many results over one
                // subscription.
                Log.v(tag, "TRY getObjects result - $it")
                callback.onSuccess(it)
            }, {
                Log.e(tag, "ERROR getObjects WITH CODE - ${it.message}")
                callback.onError(handleError(it))
            })

    /**
     * A single request with no repeat or retry, so the first error goes straight to the callback.
     * After the returned Disposable is disposed, neither callback runs.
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
     * Same polling as getObjectsWithRepeat, with repeatTime seconds between requests. The retry
     * count is not reset by successful polls. With maxRetryCount = 3, the fourth error in the
     * subscription's lifetime reaches onError.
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
     * The counter is raised before subscribing, so Espresso treats the app as busy from the moment
     * the request starts.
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
                    // Each increment needs exactly one decrement, so it is repeated in the error
                    // handler below as well.
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY getObjectPreferences result - $it")
                    callback.onSuccess(it)
                }, {
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR getObjectPreferences WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                })
    }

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

}
