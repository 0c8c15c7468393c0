/*
 * Shows a chat bot web page in a WebView and starts a delayed registration step once the page has
 * finished loading a set number of times. onCreate reads the object, user and push-token extras
 * and the camera list, turns on JavaScript and DOM storage, and installs a client. On the third
 * finished load, that client either schedules registration or hides parts of the page and resets a
 * stored message count, depending on a shared-preferences flag. Links whose host starts with the
 * app package are parsed for a camera id and start time, then open CameraActivity with the same
 * camera list. The remaining helpers build synthetic touch events and send them to the WebView
 * that getWebView returns.
 */
package ru.renrador.myalarm.ui.chatbot

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.ui.camera.CameraActivity

class ChatBotActivity : BaseActivity() {
    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    lateinit var webview: WebView
    /**
     * Incremented on every finished load and never reset here; only the value 3 triggers work, so
     * loads 1, 2 and 4 onward do nothing beyond hiding the spinner.
     */
    var pageLoadCount = 0
    /**
     * Loaded once, at the end of onCreate.
     */
    var botUrl: String = "https://web.telegram.org/k/#@example_helper"

    /**
     * Replaced in onCreate by the intent's list and passed on unchanged to CameraActivity.
     */
    var cameras: ArrayList<CameraObj> = arrayListOf()

    /**
     * These three extras are inserted into the registration payload as they are; a missing extra
     * is rendered as the text null by the string template.
     */
    var objectId: String? = null
    var botUserId: String? = null
    var botPushToken: String? = null

    /**
     * Stays null until the third finished load sets it.
     */
    var readyWebView: WebView? = null

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatbot_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        //back button
        if (supportActionBar != null) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        val loading = findViewById<ProgressBar>(R.id.loading)

        // Must be assigned before any getWebView call, because reading an unassigned lateinit
        // property throws.
        webview = findViewById<WebView>(R.id.webview)
        getWebView().webChromeClient = WebChromeClient()
        getWebView().settings.domStorageEnabled = true
        getWebView().settings.javaScriptEnabled = true

        objectId = intent.getStringExtra("EXTRA_OBJECT_ID")
        botUserId = intent.getStringExtra("EXTRA_BOT_USER_ID")
        botPushToken = intent.getStringExtra("EXTRA_BOT_USER_PUSH_TOKEN")

        // A tap on the reinit label runs the same scheduling as the automatic path in
        // onPageFinished.
        findViewById<TextView>(R.id.tv_reinit).setOnClickListener { view: View? ->
            scheduleRegistration(
                false
            )
        }

        // The caller must supply this extra; if it is missing, casting null to the non-null list
        // type throws.
        cameras = intent.extras?.getSerializable("EXTRA_OBJECT_CAMERAS") as ArrayList<CameraObj>

        getWebView().webViewClient = @SuppressLint("ClickableViewAccessibility")
        object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                if (loading.visibility == View.VISIBLE) loading.visibility = View.GONE

                pageLoadCount++

                when (pageLoadCount) {
                    // Only the third completion acts; for example, the first two finished loads
                    // just increase the counter to 1 and 2.
                    3 -> {
                        readyWebView = view

                        val app = App
                        // Reads chat_bot_init from the config preferences, defaulting to false;
                        // with no application context the value is also false.
                        val chatBotIsNotInitialized = if (app.instance.applicationContext != null) {
                            val applicationContext = app.instance.applicationContext
                            val sharedPreferences =
                                applicationContext.getSharedPreferences(applicationContext.resources.getString(R.string.sharedPreferences_config), MODE_PRIVATE)
                            sharedPreferences.getBoolean("chat_bot_init", false)
                        } else {
                            false
                        }
                        // When the flag is false or unset, the reinit label is hidden and
                        // registration is scheduled; when it is true, the label is shown, two page
                        // elements are hidden by script, and the stored count is reset.
                        if (!chatBotIsNotInitialized) {
                            findViewById<TextView>(R.id.tv_reinit).visibility = View.GONE

                            scheduleRegistration(false)

                        } else {
                            findViewById<TextView>(R.id.tv_reinit).visibility = View.VISIBLE

                            // Each script hides only the first element with the given class; the
                            // result callbacks ignore the returned value.
                            view.evaluateJavascript("javascript:document.getElementsByClassName('sidebar-header topbar')[0].style.display = 'none';") { s -> }

                            view.evaluateJavascript("javascript:document.getElementsByClassName('toggle-emoticons')[0].style.display = 'none';") { s ->
                            }

                            val messageCount: Int

                            messageCount = 0

                            // Stores 0 under BOT_MESSAGE_COUNT_KEY; apply writes asynchronously.
                            val sharedPreferencesEditor = app.instance.getSharedPreferences(app.instance.resources.getString(R.string.sharedPreferences_config), MODE_PRIVATE).edit()
                            sharedPreferencesEditor.putInt("BOT_MESSAGE_COUNT_KEY", messageCount)
                            sharedPreferencesEditor.apply()
                        }
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, url: WebResourceRequest?
            ): Boolean {

                // The request is asserted non-null; a request without a host gets default
                // handling. Only hosts starting with the app package are handled here. Returning
                // true keeps the WebView from navigating; all other URLs get default handling.
                if (url!!.url.host?.startsWith("ru.renrador.myalarm") == true) {
                    val args = url.getUrl().toString()

                    var startTime = 0L
                    var cameraId = ""

                    val str_my = args.replace("https://ru.renrador.myalarm", "")
                    val splits = str_my.split("&")
                    for (s in splits) {
                        val gg = s.split("=")
                        if (gg[0].contains("startTimeInMillis")) startTime =
                            gg[1].toLong()
                        else if (gg[0].contains("cameraId")) cameraId = gg[1]
                    }

                    val bundle = Bundle()
                    bundle.putString("EXTRA_CAMERA_ID", cameraId)
                    bundle.putLong("EXTRA_CAMERA_TIMESTAMP", startTime)
                    bundle.putSerializable("EXTRA_OBJECT_CAMERAS", cameras)

                    val intent =
                        Intent(this@ChatBotActivity, CameraActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)

                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }

                // Returning true means the WebView does not load the intercepted URL itself.
                return true
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

        //chat bot site
        getWebView().loadUrl(botUrl)
        loading.visibility = View.VISIBLE
    }

    /**
     * Builds "!register_user?" followed by a JSON-like object whose values are inserted without
     * escaping. It then shows the fl_init overlay and posts a ChatBotRegistration after 2000 ms on
     * the calling thread's looper. Both branches post the same task. Looper.myLooper()!! requires
     * a looper on the calling thread, as on the main thread where the click and page callbacks
     * run.
     */
    fun scheduleRegistration(isInit: Boolean) {
        val data =
            "!register_user?{\"object_id\": \"${objectId}\", \"user_id\": \"${botUserId}\", \"push_token\": \"${botPushToken}\"}"

        val main = findViewById<FrameLayout>(R.id.fl_init)
        main.visibility = View.VISIBLE

        if (isInit) {
            Handler(Looper.myLooper()!!).postDelayed(
                ChatBotRegistration(
                    this,
                    data,
                    main,
                    0,
                ), 2000
            )

        } else {
            Handler(Looper.myLooper()!!).postDelayed(
                ChatBotRegistration(
                    this,
                    data,
                    main,
                    0,
                ), 2000
            )
        }
    }

    /**
     * Converts using the screen density; for example, at density 2.0, 16 dp gives 32f px.
     */
    fun dpToPx(dp: Int): Float {
        val resources: Resources = resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        )
    }

    fun getWebView(): WebView {
        return webview
    }

    /**
     * Sends a one-finger down and up pair with the same time and position through
     * dispatchTouchEvent, so the events pass through the view's normal dispatch path.
     */
    fun simulateTap(x: Float, y: Float) {
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis()
        val properties = arrayOfNulls<MotionEvent.PointerProperties>(1)
        val pp1 = MotionEvent.PointerProperties()
        pp1.id = 0
        pp1.toolType = MotionEvent.TOOL_TYPE_FINGER
        properties[0] = pp1
        val pointerCoords = arrayOfNulls<MotionEvent.PointerCoords>(1)
        val pc1 = MotionEvent.PointerCoords()
        pc1.x = x
        pc1.y = y
        pc1.pressure = 1f
        pc1.size = 1f
        pointerCoords[0] = pc1
        // In this obtain overload, the trailing arguments are metaState 0, buttonState 0,
        // xPrecision 1f, yPrecision gestureStrokeWidthThin, and deviceId, edgeFlags, source and
        // flags all 0.
        var motionEvent = MotionEvent.obtain(
            downTime, eventTime, MotionEvent.ACTION_DOWN, 1, properties,
            pointerCoords, 0, 0, 1f, gestureStrokeWidthThin,
            0, 0, 0, 0
        )
        getWebView()!!.dispatchTouchEvent(motionEvent)
        motionEvent = MotionEvent.obtain(
            downTime, eventTime, MotionEvent.ACTION_UP, 1, properties,
            pointerCoords, 0, 0, 1f, gestureStrokeWidthThin,
            0, 0, 0, 0
        )
        getWebView()!!.dispatchTouchEvent(motionEvent)
    }

    /**
     * Feeds events straight to onTouchEvent rather than through dispatch: a down, a small move,
     * and an up posted later, so the press lasts past the long-press timeout.
     */
    fun simulateLongPress(x: Float, y: Float) {
        val downTime = SystemClock.uptimeMillis()
        var eventTime = SystemClock.uptimeMillis()

        //down
        var motionEvent = MotionEvent.obtain(
            downTime,
            eventTime,
            MotionEvent.ACTION_DOWN,
            x,
            y,
            DEFAULT_EVENT_FLAG
        )
        getWebView().onTouchEvent(motionEvent)

        //move
        eventTime = SystemClock.uptimeMillis()
        // Half the touch slop keeps the move inside the slop; for example, a slop of 16 px moves
        // the pointer by 8 px in both x and y.
        val scaledTouchSlop: Int =
            ViewConfiguration.get(getWebView().context).scaledTouchSlop / 2

        motionEvent = MotionEvent.obtain(
            downTime, eventTime,
            MotionEvent.ACTION_MOVE, x + scaledTouchSlop, y + scaledTouchSlop,
            DEFAULT_EVENT_FLAG
        )
        getWebView().onTouchEvent(motionEvent)

        //Simulate release with delay
        getWebView().postDelayed({
            // The up event is posted after twice the long-press timeout; for example, a 400 ms
            // timeout gives an 800 ms delay.
            val upTime = SystemClock.uptimeMillis()
            val motionEventUp = MotionEvent.obtain(
                downTime, upTime,
                MotionEvent.ACTION_UP, x, y,
                DEFAULT_EVENT_FLAG
            )
            getWebView().onTouchEvent(motionEventUp)
        }, (ViewConfiguration.getLongPressTimeout() * 2f).toLong())
    }

    companion object {
        /**
         * Passed as yPrecision in simulateTap; DEFAULT_EVENT_FLAG is passed as metaState in
         * simulateLongPress.
         */
        const val gestureStrokeWidthThin = 1f
        const val DEFAULT_EVENT_FLAG = 0
    }
}
