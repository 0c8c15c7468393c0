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

class RequestModel {
    val Tag = RequestModel::class.java.name
    val maxRetryCount = 3L

    // Maps a request failure to a ResponseError carrying a user-facing message
    private fun handleError(message: Throwable): ResponseError {

            var rawMessage: String = message.localizedMessage ?: App.appResources!!.getString(R.string.unknown_error)
            // Stays 0 for every non-HTTP failure, which lets callers tell network errors from
            // server responses.
            var code = 0
            var error = JSONObject()

            when {
                // An unresolvable host is reported with the same timeout text as a socket timeout.
                message is UnknownHostException -> rawMessage = App.appResources!!.getString(R.string.server_error_timeout_message)
                message is SocketTimeoutException -> rawMessage = App.appResources!!.getString(R.string.server_error_timeout_message)
                // If response() is null, the !! throws before code is read, so code stays 0 and
                // the message stays the exception's own text.
                message is HttpException -> {
                    try {
                        Log.v(Tag, "TRYParsing error result raw - " + message.response()!!.raw())

                        code = message.code()
                        // 204 carries no body, so the caller gets an empty message instead of the
                        // HTTP reason phrase.
                        rawMessage = if (code == 204) "" else message.message()

                        if (code == 400) rawMessage = App.instance.resources.getString(R.string.server_400_error_message)
                        // 401 keeps the HTTP reason phrase as its message but also logs the user
                        // out, so any request that fails this way ends the session.
                        if (code == 401) {
                            App.instance.logEvent("did_receive_unauthorized_error")
                            App.instance.logout()
                        }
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
                        // 503 deliberately reuses the 500 text.
                        if (code==503){
                            rawMessage = App.instance.resources.getString(R.string.server_500_error_message)
                        }
                    } catch (e: Throwable) {
                        Log.e(Tag, "TRY Parsing result - " + e)
                    } finally {
                        // Runs even when parsing fails, so every HttpException path loses this
                        // class-name prefix from the message.
                        rawMessage = rawMessage.replace("retrofit2.adapter.rxjava2.HttpException:", "")
                    }
                }
            }
            return ResponseError(code, rawMessage, message, error)

    }

    fun getProdBackends(callback: RequestData<Backends>): Disposable {
        // Uses the production service instead of buildService(), so this list comes from
        // production regardless of the current backend.
        val source1 = ServiceBuilder.buildProdService()
        val observable = source1.getBackends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The request runs on the IO scheduler, while both callbacks run on the main thread. The
        // returned Disposable lets the caller cancel and drop the callback.
        return observable.subscribe({ result ->
            Log.v(Tag, "TRY getProdBackends result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    Log.e(Tag, "ERROR getProdBackends WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }

    fun getBackends(callback: RequestData<Backends>): Disposable {
        val source1 = ServiceBuilder.buildService()
        val observable = source1.getBackends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            Log.v(Tag, "TRY getBackends result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    Log.e(Tag, "ERROR getBackends WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }

    fun getSettings(callback: RequestData<SettingsApp>): Disposable {
        val source1 = ServiceBuilder.buildService()
        val observable = source1.getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            Log.v(Tag, "TRY getSettings result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    Log.e(Tag, "ERROR getSettings WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }



    fun getUserInfo(callback: RequestData<UserInfo>): Disposable {
        // Incremented before subscribing and decremented in both result branches, so the idling
        // counter stays balanced whether the call succeeds or fails.
        App.CountingIdlingResourceSingleton.increment("getUserInfo")
        val source = ServiceBuilder.buildService()
        val observable = source.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            App.CountingIdlingResourceSingleton.decrement()
            Log.v(Tag, "TRY getUserInfo result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    App.CountingIdlingResourceSingleton.decrement()
                    Log.e(Tag, "ERROR getUserInfo WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }
    fun sendUserInfo(firstName: String, lastName: String, callback: RequestData<ResponseBody>): Disposable {
        App.CountingIdlingResourceSingleton.increment("sendUserInfo")
        val source = ServiceBuilder.buildService()
        val observable = source.sendUserInfo(UserInfoRequest(firstName, lastName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe({ result ->
            App.CountingIdlingResourceSingleton.decrement()
            Log.v(Tag, "TRY sendUserInfo result - $result")
            callback.onSuccess(result)
        },
                { e ->
                    App.CountingIdlingResourceSingleton.decrement()

                    Log.e(Tag, "ERROR sendUserInfo WITH CODE - " + e.message)
                    callback.onError(handleError(e))
                }
        )
    }

    /**
     * Failures are only logged here; with no callback, the caller never learns of an error.
     */
    fun authParams(token: String): Disposable {
        return ServiceBuilder.buildService().authParams(
                AuthParamsRequest(token, Locale.getDefault().language))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    authParamsSuccess(result)
                }, { e ->
                    Log.e(Tag, "ERROR authParams WITH CODE - " + e.message)
                }
                )
    }
    /**
     * Errors are only logged, under the authParams tag.
     */
    fun updateParamsLang(lang:String): Disposable {
        return ServiceBuilder.buildService().updateParamLang(
                AuthParamsRequestLang(lang))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    updateParamsLangSuccess(result)
                }, { e ->
                    Log.e(Tag, "ERROR authParams WITH CODE - " + e.message)
                }
                )
    }

}
