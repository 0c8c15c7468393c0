/*
 * Adds common headers to each outgoing request before passing it on: the time zone, the device id,
 * the API token when one is stored, and a fixed app id and version. intercept copies the request
 * and reads the time zone from the getter, which formats the current time on every call. Headers
 * are appended, so any existing ones are kept.
 */
package ru.renrador.myalarm.network

import java.util.Locale

import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.Interceptor
import okhttp3.Response

import ru.renrador.myalarm.utils.DeviceIdUtil
import ru.renrador.myalarm.utils.TokenUtil

class CommonHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        val timeZone = timeZone
        // An empty zone string produces no header.
        if (timeZone.isNotEmpty()) {
            requestBuilder.addHeader("X-MyAlarm-Timezone", timeZone)
        }
        requestBuilder.addHeader("X-Device-ID", DeviceIdUtil.preferenceDeviceId)
        val token = TokenUtil.preferenceToken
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
            // If the zone has no short name, "z" yields text such as "GMT+03:00", which becomes
            // "+03:00" here.
            return zone.replace("GMT", "")
        }
}
