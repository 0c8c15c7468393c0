/*
 * Opens a WebView on a fixed login page with JavaScript and DOM storage turned on and
 * wide-viewport scaling, clearing its history and cache so each launch starts from a fresh load.
 */
package ru.renrador.myalarm.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import ru.renrador.myalarm.R

class TestWebViewActivity : AppCompatActivity()  {
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_activity_with_webview)
        webView = findViewById<View>(R.id.testwebview) as WebView
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.clearHistory()
        webView?.settings?.allowContentAccess = true
        webView?.requestFocus()
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.webChromeClient = WebChromeClient()
        // Blocks http resources from loading inside the https page.
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // The cache is cleared just before loadUrl, so the page and its resources are fetched
        // again rather than reused from an earlier visit.
        webView?.clearCache(true)
        webView?.loadUrl("https://webportal.example/login/")
    }


}
