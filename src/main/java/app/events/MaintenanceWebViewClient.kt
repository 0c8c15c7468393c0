/*
 * Tracks loading of the maintenance or accident page shown in DummyActivity. A finished page marks
 * the activity as loaded and logs an analytics event at most once while the stored flag stays set.
 * An HTTP error that arrives before any page has finished caches the url in App and restarts the
 * app at the splash screen.
 */
package app.events

import java.util.Locale

import ru.renrador.myalarm.App

import android.content.Context
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.DummyActivity

class MaintenanceWebViewClient(private val activity: DummyActivity, private val url: String?) :
    WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // Setting this before any other work makes later HTTP errors skip the restart in
        // onReceivedHttpError.
        activity.urlLoaded = true
        val prefs = App.instance.getSharedPreferences(App.instance.resources.getString(R.string.pref_file_key), Context.MODE_PRIVATE)
        // The flag is kept in the app's private preferences file, so the event is logged only once
        // while that flag stays stored.
        if(!prefs.getBoolean("maintenance_screen_opened", false)){
            prefs.edit().putBoolean("maintenance_screen_opened", true).apply()
            val params = Bundle().apply {
                // The url parameter is asserted non-null here. A url containing "maintenance" logs
                // type maintenance, and any other url logs accident.
                putString(
                    "type",
                    if (url!!.contains("maintenance")) {
                        "maintenance"
                    } else {
                        "accident"
                    }
                )
                putString("lang", Locale.getDefault().language)
            }

            App.instance.logEventWithParams("maintenance_screen_opened", params)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Once any page has finished, HTTP errors, including ones for subresources, no longer
        // trigger a restart.
        if (!activity.urlLoaded) {
            // Stores the constructor's url, not the failing request's url, and throws if that url
            // is null.
            App.instance.cachedText = url!!
            App.instance.restartToSplash()
        }
    }
}
