/*
 * Holds one lazily created Retrofit API per backend and hands out the cached instances. The
 * configurable v3.2 and v2.1 APIs take their base URL from ConfigUtil, and updateService rebuilds
 * both after settings change. The prod API points at a fixed host. The file API is built once with
 * DynamicHeadersInterceptor. Every client comes from getConfiguredClient, which adds one network
 * interceptor and a shared timeout.
 */
package ru.renrador.myalarm.network

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.renrador.myalarm.model.RequestModel
import ru.renrador.myalarm.utils.ConfigUtil

object ServiceBuilder {
    private var requestModel: RequestModel? = null

    /**
     * Created on first call and then returned as the same instance every time.
     */
    fun getRequestModel(): RequestModel {
        if (requestModel == null) {
            requestModel = RequestModel()
        }
        return requestModel!!
    }

    private var myAlarmApi: MyAlarmApi? = null
    private var myAlarmOldApi: MyAlarmOldApi? = null
    private var myAlarmProdApi: MyAlarmApi? = null

    /**
     * The base URL is the stored server URL plus "v3.2/", and the timeout is read from settings
     * each time this runs.
     */
    private fun buildNewApi(): MyAlarmApi {
        return Retrofit.Builder()
                .baseUrl(ConfigUtil.preferenceServerUrl + "v3.2/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getConfiguredClient(CommonHeadersInterceptor(),
                        ConfigUtil.preferenceSettings.response_timeout))
                .build()
                .create(MyAlarmApi::class.java)
    }

    /**
     * Uses a fixed host, and updateService never rebuilds it, so once cached it ignores server URL
     * changes.
     */
    private fun buildProdApi(): MyAlarmApi {
        return Retrofit.Builder()
                .baseUrl("https://service.example/api/" + "v3.2/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getConfiguredClient(CommonHeadersInterceptor(),
                        ConfigUtil.preferenceSettings.response_timeout))
                .build()
                .create(MyAlarmApi::class.java)
    }

    /**
     * Reuses clientOld, whose timeout was read once when the object was initialized, so a rebuild
     * changes only the base URL.
     */
    private fun buildOldApi(): MyAlarmOldApi {
        return Retrofit.Builder()
                .baseUrl(ConfigUtil.preferenceServerUrl + "v2.1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientOld)
                .build()
                .create(MyAlarmOldApi::class.java)
    }

    /**
     * Replaces both cached configurable APIs so later buildService or buildOldService calls use
     * the current server URL and settings.
     */
    fun updateService() {
        myAlarmApi = buildNewApi()
        myAlarmOldApi = buildOldApi()
    }

    fun buildService(): MyAlarmApi {
        if (myAlarmApi == null) {
            myAlarmApi = buildNewApi()
        }
        return myAlarmApi!!
    }

    fun buildOldService(): MyAlarmOldApi {
        if (myAlarmOldApi == null) {
            myAlarmOldApi = buildOldApi()
        }
        return myAlarmOldApi!!
    }

    fun buildProdService(): MyAlarmApi {
        if (myAlarmProdApi == null) {
            myAlarmProdApi = buildProdApi()
        }
        return myAlarmProdApi!!
    }
    /**
     * Built eagerly when ServiceBuilder is first touched, with a fixed 30-second timeout.
     */
    private val outerApi: OuterApi = Retrofit.Builder()
            .baseUrl("http://we.dont.need.it")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getConfiguredClient(DynamicHeadersInterceptor(), 30))
            .build()
            .create(OuterApi::class.java)

    fun buildFileService(): OuterApi {
        return outerApi
    }

    /**
     * A network interceptor runs for every network request, including each redirect hop. A null
     * timeout leaves OkHttp's default timeouts in place.
     */
    private fun getConfiguredClient(customInterceptor: Interceptor?, timeoutSeconds: Int?): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.followSslRedirects(true)
        customInterceptor?.let {
            builder.addNetworkInterceptor(it)
        }
        timeoutSeconds?.let {
            builder.readTimeout(it.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(it.toLong(), TimeUnit.SECONDS)
                    .connectTimeout(it.toLong(), TimeUnit.SECONDS)
        }
        return builder.build()
    }

    /**
     * Created once at object initialization, and shared by every old API built afterwards.
     */
    private val clientOld = getConfiguredClient(CommonHeadersInterceptorOld(),
            ConfigUtil.preferenceSettings.response_timeout)
}
