/*
 * Attaches the app's standard headers to requests on the shared client and the old API: timezone
 * offset, device ID, API token, app ID and version. Device ID and token come from static caches
 * first and fall back to shared preferences, which also fill those caches. When no device ID is
 * stored, one is generated and saved, so it stays stable across launches. Each header is appended
 * with addHeader, leaving existing headers of the same name in place.
 */
package app.network2

import java.util.Locale

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.dispatch.Preconditions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

class DefaultHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var token: String? = ""
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        // For a zone formatted as GMT+05:00 the value sent is +05:00; a result of exactly GMT
        // becomes empty and the header is skipped.
        val zoneName = SimpleDateFormat("z", Locale.getDefault()).format(Date())
        val trimmedTimezone = zoneName.replace("GMT", "")
        if (trimmedTimezone.isNotEmpty()) {
            requestBuilder.addHeader("X-MyAlarm-Timezone", trimmedTimezone)
        }
        // Static cache read by AppHeadersInterceptor as well, so whichever interceptor runs first
        // fills it.
        var deviceId = Preconditions.logTag
        if (deviceId == null) {
            val app = App.instance
            if (App.instance.getApplicationContext() != null) {
                val applicationContext: Context = App.instance.getApplicationContext()
                val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences(
                    applicationContext.getResources().getString(R.string.pref_file), 0
                )
                deviceId = sharedPreferences.getString("DEVICE_ID_KEY", null)
                // No stored ID yet: generate a UUID and save it asynchronously via apply.
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString()
                    val edit: SharedPreferences.Editor = sharedPreferences.edit()
                    edit.putString("DEVICE_ID_KEY", deviceId)
                    edit.apply()
                }
                // Stores the ID so later requests do not touch preferences.
                Preconditions.logTag = deviceId!!
            } else {
                // No context available: an empty ID is sent and nothing is cached, so a later
                // request retries.
                deviceId = ""
            }
        }
        requestBuilder.addHeader("X-Device-ID", deviceId)
        // The token value itself is masked in the log.
        Log.v(
            "TRYgetconfig",
            "TRYgetconfig getPreferenceToken- " + (if (App.authToken == null) "null" else "***")
        )
        val preferenceToken = App.authToken
        if (preferenceToken == null) {
            val instance = App.instance
            if (App.instance.getApplicationContext() != null) {
                val applicationContext: Context = App.instance.getApplicationContext()
                val sharedPreferences = applicationContext.getSharedPreferences(
                    applicationContext.getResources().getString(R.string.pref_file), 0
                )
                // The default of an empty string is also cached in App.authToken, which stops
                // further preference reads until that field is cleared.
                token = sharedPreferences.getString("AUTH_TOKEN_KEY", "")
                App.authToken = token
            }
        } else {
            token = preferenceToken
        }
        // Because token begins as an empty string, a request made without a context still gets
        // this header with an empty value.
        if (token != null) {
            requestBuilder.addHeader("X-API-Token", token)
        }
        requestBuilder.addHeader("X-MyAlarm-App-ID", "myalarm")
        requestBuilder.addHeader("X-MyAlarm-App-Ver", "android:6.8.3")
        return chain.proceed(requestBuilder.build())
    }
}
