package ru.renrador.myalarm.model

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.ServiceBuilder
import ru.renrador.myalarm.network.input.AddNewUserResponse
import ru.renrador.myalarm.network.input.ArmResponse
import ru.renrador.myalarm.network.input.GetUserCode
import ru.renrador.myalarm.network.input.MyTechTasks
import ru.renrador.myalarm.network.input.ObjectPreferences
import ru.renrador.myalarm.network.output.AddNewUserRequest
import ru.renrador.myalarm.network.output.AddTaskRequest
import ru.renrador.myalarm.network.output.ArmAction
import ru.renrador.myalarm.network.output.ArmDisarmRequest
import ru.renrador.myalarm.network.output.RateTaskRequest

/**
 * Each method starts its request on the io scheduler and delivers results on the main thread. The
 * returned Disposable cancels the request, and no callback fires after it is disposed.
 */
class RequestModel {

    /**
     * Number of resubscriptions after an error in getMyTechTask before the error is passed to the
     * callback.
     */
    private val maxRetryCount: Long

    fun getMyTechTask(
        security_center_id: String,
        number: Int,
        callback: RequestData<MyTechTasks>
    ): Disposable {
        // Paired with a decrement in both subscriber branches, so the idling resource is released
        // whether the request succeeds or fails.
        App.CountingIdlingResourceSingleton.increment("getMyTechTask")
        // repeatWhen resubscribes 10 seconds after each completed response, so the stream never
        // completes on its own and onSuccess runs once per poll. The caller must dispose the
        // returned Disposable to stop polling.
        return ServiceBuilder.buildService().getMyTechTask(security_center_id, number.toString())
            // Poll the task list again after each completed request
            .repeatWhen { completed -> completed.delay(10, TimeUnit.SECONDS) }
            .retry(maxRetryCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs on every poll result, while the matching increment happens only once
                    // per call.
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.v(tag, "TRY getMyTechTask result - $it")
                    callback.onSuccess(it)
                },
                {
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(tag, "ERROR getMyTechTask WITH CODE - ${it.message}")
                    callback.onError(handleError(it))
                }
            )
    }

    fun addMyTechTask(
        security_center_id: String,
        number: Int,
        text: String,
        callback: RequestData<ResponseBody>
    ): Disposable {
        // Decremented in both the success and error branches below, so the counter returns to its
        // prior value once the request finishes.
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
     * Same request shape as getUserCode, but it calls updateUserCode on the service. Both deliver
     * a GetUserCode result.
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

    fun checkUserObjectsBeforeDelete(callback: RequestData<List<ObjectPreferences>>): Disposable {
        // switchMap to Observable.just passes each response through unchanged. The map then copies
        // it into a List to match the callback's type.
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
