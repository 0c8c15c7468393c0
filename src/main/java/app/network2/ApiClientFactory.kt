/*
 * Builds and holds the Retrofit services and OkHttp clients used to reach the app backend and
 * outside endpoints. Every client made here goes through createClient, which attaches one
 * header-adding network interceptor and one timeout in seconds. The client and outerApi fields are
 * built when the object is first touched, so the settings they read at that moment stay in effect.
 * The api and helper fields are filled lazily by their getters, and because they are public and
 * mutable, setting api to null makes the next getApi build it again against the current backend
 * base URL.
 */
package app.network2

import app.media.AppConfig
import app.network.callbacks.MyAlarmRepository
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.renrador.myalarm.network.MyAlarmApi
import ru.renrador.myalarm.network.MyAlarmOldApi
import ru.renrador.myalarm.network.OuterApi

object ApiClientFactory {

    /**
     * Shared client used by createOldApi; its timeout is read from settings once, at object
     * initialisation.
     */
    @JvmField
    val client: OkHttpClient =
        createClient(DefaultHeadersInterceptor(), AppConfig.loadSettings().response_timeout)

    /**
     * Requests made through this service carry per-request headers that DynamicHeadersInterceptor
     * unpacks; the timeout is fixed at 30 seconds rather than taken from settings.
     */
    @JvmField
    val outerApi: OuterApi =
        Retrofit.Builder()
            .baseUrl("http://we.dont.need.it")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createClient(interceptor = DynamicHeadersInterceptor(), 30))
            .build()
            .create(OuterApi::class.java)

    @JvmField
    var api: MyAlarmApi? = null

    /**
     * The backend selector's API on the fixed backends server, built on first use.
     */
    @JvmField
    var backendsApi: MyAlarmApi? = null

    @JvmField
    var apiCached: MyAlarmApi? = null

    @JvmField
    var oldApi: MyAlarmOldApi? = null

    @JvmField
    var helper: MyAlarmRepository? = null

    /**
     * Returns the cached service, building it on the first call or after api has been reset to
     * null.
     */
    fun getApi(): MyAlarmApi {
        if (api == null)
            api = createApi()
        return api!!
    }

    fun createApi(): MyAlarmApi {
        return Retrofit.Builder()
            .baseUrl(AppConfig.getBackendBaseUrl() + "v3.2/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createClient(AppHeadersInterceptor(), AppConfig.loadSettings().response_timeout))
            .build()
            .create(MyAlarmApi::class.java)
    }

    /**
     * Unlike createApi, this reuses the shared client, so it gets DefaultHeadersInterceptor and
     * the timeout fixed at initialisation.
     */
    fun createOldApi(): MyAlarmOldApi {
        return Retrofit.Builder()
            .baseUrl(AppConfig.getBackendBaseUrl() + "v2.1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(MyAlarmOldApi::class.java)
    }

    fun createClient(interceptor: Interceptor, timeout: Int): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.followSslRedirects(true)
        // As a network interceptor it runs for each request actually sent, including redirect
        // follow-ups.
        okHttpBuilder.addNetworkInterceptor(interceptor)
        okHttpBuilder
            .readTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
        return okHttpBuilder.build()
    }

    /**
     * Creates the repository on first call and returns the same instance afterwards.
     */
    fun getHelper(): MyAlarmRepository {
        if (helper == null)
            helper = MyAlarmRepository()
        return helper!!
    }
}
