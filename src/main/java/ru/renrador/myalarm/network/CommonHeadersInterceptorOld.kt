/*
 * Does the same as CommonHeadersInterceptor. It stamps each request with the time zone, device id,
 * optional token and fixed app id and version headers, then proceeds down the chain.
 * ServiceBuilder uses this class only for the client behind the v2.1 API.
 */
package ru.renrador.myalarm.network

import java.util.Locale

import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.Interceptor
import okhttp3.Response

import ru.renrador.myalarm.utils.DeviceIdUtil
import ru.renrador.myalarm.utils.TokenUtil

class CommonHeadersInterceptorOld : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        val timeZone = timeZone
        if (timeZone.isNotEmpty()) {
            requestBuilder.addHeader("X-MyAlarm-Timezone", timeZone)
        }
        requestBuilder.addHeader("X-Device-ID", DeviceIdUtil.preferenceDeviceId)
        val token = TokenUtil.preferenceToken
        // With no stored token, the request goes out without X-API-Token.
        if (token != null) {
            requestBuilder.addHeader("X-API-Token", token)
        }
        requestBuilder.addHeader("X-MyAlarm-App-ID", "myalarm")
        requestBuilder.addHeader("X-MyAlarm-App-Ver", "android:6.8.1")
        return chain.proceed(requestBuilder.build())
    }

    private val timeZone: String
        get() {
            val format = SimpleDateFormat("z", Locale.getDefault())
            val time = Date()
            val zone = format.format(time)
            // Offset-only zones lose their "GMT" prefix, so "GMT-05:00" is sent as "-05:00".
            return zone.replace("GMT", "")
        }
}
