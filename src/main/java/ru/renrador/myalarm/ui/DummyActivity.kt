package ru.renrador.myalarm.ui

import java.util.Locale


import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity


import app.events.MaintenanceWebViewClient

import ru.renrador.myalarm.R

/**
 * Maintenance screen.
 * Displays the status page whose url is passed in the intent.
 */
class DummyActivity : AppCompatActivity() {
    var urlLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_dummy)
            val statusUrl = intent.getStringExtra("StatusUrlExtra")

            val webView = findViewById<WebView>(R.id.mytechTestWebView)
            webView.webViewClient = MaintenanceWebViewClient(this, statusUrl)
            // History, form data and cache are cleared so the status page is fetched fresh on each
            // open.
            webView.clearHistory()
            webView.clearFormData()
            webView.clearCache(true)

            // Every "{lang}" in the url is replaced by Locale.getDefault().language. A missing extra makes !!
            // throw. Any setup failure is logged, shows the toast and closes the
            // screen.
            val url = statusUrl!!.replace("{lang}", Locale.getDefault().language)
            webView.loadUrl(url)
        } catch (ex: Exception) {
            Log.e("DummyActivity", "Status page could not be loaded", ex)
            Toast.makeText(this, getString(R.string.pagenotloaded), Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
