/*
 * Issues REST calls through ApiClientFactory.getApi() as RxJava chains that run on the io
 * scheduler and deliver on the Android main thread. Each chain subscribes a success consumer and
 * an error consumer, wrapping handler objects built from this repository and a kind number. The
 * handlers read tag for logging and call toResponseError to turn a Throwable into a ResponseError.
 * Polling methods resubscribe through repeatWhen, so callers keep each returned Disposable to
 * cancel the work.
 */
package app.network.callbacks

import ru.renrador.myalarm.model.RequestModelGetSecurityServices1

import ru.renrador.myalarm.model.RequestModelAuthParams1

import java.util.Locale

import android.content.Context
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.HttpException
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.output.AuthParamsRequest
import ru.renrador.myalarm.network.output.AuthRequest
import app.network2.ApiClientFactory
import app.actions.ObjectSettingsCallback
import app.actions.ZoneChangeCallback
import ru.renrador.myalarm.model.DataModel
import app.dispatch.PushTokenStore
import app.camera.callbacks.CallbackConsumer
import app.camera.callbacks.CallbackFunction

class MyAlarmRepository {

    /**
     * Fully qualified class name, read by the handler classes as their log tag.
     */
    val tag = MyAlarmRepository::class.java.name

    /**
     * Polls the object. repeatWhen with CompletedDelay resubscribes after each completion, waiting
     * intervalInMs seconds. retry(3) resubscribes up to three times on error before the error consumer
     * runs. Polling stops only when the caller disposes the returned Disposable.
     */
    fun fetchObject(securityCenterId: String, objectId: Int, intervalInMs: Long, callback: ResultCallback<Any>): Disposable {
        // The success and error consumers are the same ApiResponseHandler class with different
        // kind values, 4 and 5, and ConsumerDispatcher wraps each one for subscribe.
        return ApiClientFactory.getApi()
            .getObject(securityCenterId, objectId.toString())
            .subscribeOn(Schedulers.io())
            .repeatWhen(CallbackFunction(CompletedDelay(intervalInMs), 12))
            .retry(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(ApiResponseHandler(this, callback, 4)),
                ConsumerDispatcher(ApiResponseHandler(this, callback, 5)))
    }

    /**
     * Repeats every 10 seconds (RequestModelGetSecurityServices1) and retries three times, like
     * fetchObject. subscribeOn still moves the
     * whole request onto the io scheduler even though it comes after retry.
     */
    fun fetchSecurityServices(securityCenterId: String, objectId: Int, callback: ResultCallback<Any>): Disposable {
        // A counter keyed by the request name is raised before the chain is built, and nothing in
        // this class lowers it.
        App.CountingIdlingResourceSingleton.increment("getSecurityServices")
        return ApiClientFactory.getApi()
            .getSecurityServices(securityCenterId, objectId.toString())
            .repeatWhen(CallbackFunction(RequestModelGetSecurityServices1, 14))
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(ApiResponseHandler(this, callback, 7)),
                ConsumerDispatcher(ApiResponseHandler(this, callback, 8)))
    }

    /**
     * One-shot request with no repeat or retry; its consumers go through ConsumerAdapter kinds 24
     * and 25, both of which cast the target to ApiResponseHandler.
     */
    fun fetchObjectPreferences(securityCenterId: String, objectId: Int, callback: ResultCallback<Any>): Disposable {
        App.CountingIdlingResourceSingleton.increment("getObjectPreferences")
        return ApiClientFactory.getApi()
            .getObjectPreferences(securityCenterId, objectId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerAdapter(24, ApiResponseHandler(this, callback, 0)),
                ConsumerAdapter(25, ApiResponseHandler(this, callback, 1)))
    }

    /**
     * objectId goes both to the request and to each PreferencesActuatorsCallback, whose kinds 0
     * and 1 separate the two consumers.
     */
    fun fetchPreferencesActuators(securityCenterId: String, objectId: Int, callback: ResultCallback<Any>): Disposable {
        return ApiClientFactory.getApi()
            .getPreferencesActuators(securityCenterId, objectId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackConsumer(PreferencesActuatorsCallback(this, objectId, callback, 0), 16),
                CallbackConsumer(PreferencesActuatorsCallback(this, objectId, callback, 1), 17))
    }

    fun fetchUserInfo(callback: ResultCallback<Any>): Disposable {
        App.CountingIdlingResourceSingleton.increment("getUserInfo")
        return ApiClientFactory.getApi()
            .getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(ApiResponseHandler(this, callback, 6)),
                ConsumerDispatcher(ApiResponseHandler(this, callback, 9)))
    }

    /**
     * No callback is taken: IgnoreResultConsumer discards a successful body, and a failure is only
     * logged through ConsumerAdapter kind 16 and AuthParamsErrorHandler. The language sent is the
     * default Locale's language code, e.g. en.
     */
    fun fetchAuthParams(token: String): Disposable {
        return ApiClientFactory.getApi()
            .authParams(AuthParamsRequest(token, Locale.getDefault().language))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                IgnoreResultConsumer(RequestModelAuthParams1, 1),
                ConsumerAdapter(16, AuthParamsErrorHandler(this, 1)))
    }

    /**
     * The settings screen's data: the object's preferences (name, number, users, push settings,
     * parts; ZoneChangeCallback's preferences branch) and its zones.
     */
    fun loadObjectSettings(securityCenterId: String, objectId: Int, callback: ObjectSettingsCallback): Disposable {
        // Preferences and zones are requested in parallel, so either callback may run first; the
        // preferences result goes to a ZoneChangeCallback built from the callback's viewModel.
        val preferences = fetchObjectPreferences(securityCenterId, objectId,
            ZoneChangeCallback(callback.viewModel, ZoneChangeCallback.OBJECT_PREFERENCES_CALLBACK))
        val zones = ApiClientFactory.getApi()
            .getPreferenceZone(securityCenterId, objectId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackConsumer(PreferenceZoneCallback(this, callback, 0), 21),
                CallbackConsumer(PreferenceZoneCallback(this, callback, 1), 21))
        // Disposing this CompositeDisposable cancels both requests at once.
        return io.reactivex.disposables.CompositeDisposable(preferences, zones)
    }

    /** Polls the selected object's user code every delay seconds until the caller disposes it. */
    fun startPolling(securityCenterId: String, objectId: Int, delay: Long, callback: ObjectSettingsCallback): Disposable {
        // securityCenterId and objectId appear only in this log line; the request uses
        // DataModel.selectedObject, whose !! throws NullPointerException when nothing is selected.
        Log.v(tag, "TRY getUserCode polling $securityCenterId/$objectId")
        // There is no retry, so the first error reaches the error consumer and ends the polling.
        return ApiClientFactory.getApi()
            .getUserCode(DataModel.selectedObject!!.id)
            .subscribeOn(Schedulers.io())
            .repeatWhen(CallbackFunction(CompletedDelay(delay), 12))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(6, UserCodeCallback(this, callback, 0)),
                ConsumerDispatcher(7, UserCodeCallback(this, callback, 1)))
    }

    fun startAuth(phone: String, code: String?, callback: ResultCallback<Any>): Disposable {
        // The push token is read from SharedPreferences only while the cached value is null; if
        // the key is absent it stays null, and the request carries a null token.
        if (PushTokenStore.pushToken == null) {
            PushTokenStore.pushToken = App.instance.getSharedPreferences(App.instance.resources.getString(R.string.share_key), Context.MODE_PRIVATE)
                .getString("PUSH_TOKEN_KEY", null)
        }
        return ApiClientFactory.getApi()
            .startAuth(AuthRequest(phone, PushTokenStore.pushToken, lang = Locale.getDefault().language, authMethod = code))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(ApiResponseHandler(this, callback, 2)),
                ConsumerDispatcher(ApiResponseHandler(this, callback, 3)))
    }

    /**
     * Thin helpers for callers that hold a ResultCallback directly; handleError uses the same
     * toResponseError mapping as the handler classes.
     */
    fun <T> handleResponse(data: T, callback: ResultCallback<T>) = callback.onSuccess(data)

    fun handleError(error: Throwable, callback: ResultCallback<*>) = callback.onError(toResponseError(error))

    /**
     * Maps any Throwable to a ResponseError. code stays 0 unless an HttpException supplies one.
     * The message falls back from localizedMessage to the general error string.
     */
    fun toResponseError(error: Throwable): ResponseError {
        var message = error.localizedMessage ?: App.appResources.getString(R.string.error_message_general)
        var code = 0
        // Passed on as rawJson; nothing here adds to it, so callers receive it empty.
        val errorObject = JSONObject()

        // Unreachable host and timeout both count as connection problems and get the same message
        // with code 0.
        if (error is UnknownHostException) {
            message = App.appResources!!.getString(R.string.error_internet_connection)
        } else if (error is SocketTimeoutException) {
            message = App.appResources!!.getString(R.string.error_internet_connection)
        } else if (error is HttpException) {
            try {
                val httpError = error.response()
                // The !! throws when no response is attached; the catch below then leaves code at
                // 0 and the message unchanged.
                Log.v(tag, "TRYParsing error result raw - " + httpError!!.raw())
                code = error.code()
                message = error.message()
                // A 204 yields an empty message, while codes without a branch, e.g. 404, keep
                // error.message().
                if (code == 204) message = ""
                if (code == 400) message = App.instance.resources.getString(R.string.error_code400)
                // A 401 logs the did_receive_unauthorized_error event and calls logout on every
                // conversion, while the message stays the HTTP one.
                if (code == 401) {
                    App.instance.logEvent("did_receive_unauthorized_error")
                    App.instance.logout()
                }
                if (code == 409) message = App.instance.resources.getString(R.string.error_code409)
                if (code == 410) message = App.instance.resources.getString(R.string.error_code410)
                if (code == 423) message = App.instance.resources.getString(R.string.error_code423)
                if (code == 500) message = App.instance.resources.getString(R.string.error_code500)
                // A 503 reuses the 500 text.
                if (code == 503) message = App.instance.resources.getString(R.string.error_code500)
            } catch (e: Throwable) {
                // Any throw inside the try keeps whatever code and message were assigned before
                // it.
                Log.e(tag, "TRY Parsing result - $e")
            } finally {
                // Runs after the try or the catch, only for HttpException;
                // "retrofit2.adapter.rxjava2.HttpException: HTTP 404" becomes " HTTP 404" with its
                // leading space.
                message = message.replace("retrofit2.adapter.rxjava2.HttpException:", "")
            }
        }

        return ResponseError(code, message, error, errorObject)
    }
}
