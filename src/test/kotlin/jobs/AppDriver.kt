package jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network2.ApiClientFactory
import backend.BackendStub
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.splash.SplashActivity

/**
 * Drives the app as its user does: the backend stand-in on a loopback port, the app pointed at it
 * through its own setting, SplashActivity started, and each screen the app starts followed.
 */
class AppDriver {
    val backend = BackendStub()
    val controllers = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = controllers.last().get()

    private val callers = HashMap<ActivityController<out Activity>, Pair<Activity, Intent>>()

    /** Off: screens the app starts are not opened (their intents stay to be read). */
    var follow = true

    fun start(): AppDriver {
        newProcess()
        // The Remote Config stand-in's values, as the start command sets them (README).
        System.setProperty("remoteconfig.values", "stubs/backend/remote_config.json")
        val app = App.instance
        // A phone with a Russian SIM, as the stand-in's users have: the phone forms take their +7 from it.
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setSimCountryIso("ru")
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
            .putString("BACKEND_BASE_URL_KEY", backend.start()).commit()
        launch(Intent(app, SplashActivity::class.java))
        return this
    }

    /** What an earlier test of this JVM left in the app's statics goes, as a new process starts without it. */
    private fun newProcess() {
        App.authToken = null
        ApiClientFactory.api = null
        ApiClientFactory.apiCached = null
        ApiClientFactory.oldApi = null
        ApiClientFactory.helper = null
        ApiClientFactory.backendsApi = null
        // FileProvider keeps the roots of the first data folder it saw; each test has its own folder.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    fun stop() {
        controllers.reversed().forEach { c ->
            runCatching {
                if (state(c).isAtLeast(Lifecycle.State.RESUMED)) c.pause()
                if (state(c).isAtLeast(Lifecycle.State.STARTED)) c.stop()
                c.destroy()
            }
        }
        backend.stop()
    }

    /** Opens a screen over the current one, which pauses and stops as on a device. */
    fun launch(intent: Intent, forResultOf: Activity? = null) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val below = controllers.lastOrNull()?.takeIf { !it.get().isFinishing && state(it).isAtLeast(Lifecycle.State.RESUMED) }
        below?.pause()
        controllers += Robolectric.buildActivity(type, intent).setup()
        forResultOf?.let { callers[controllers.last()] = it to intent }
        below?.stop()
        idle()
    }

    /** Lets the main looper and the background requests run; a closed screen goes, and one the app started opens. */
    fun idle(ms: Long = 50) {
        val end = System.currentTimeMillis() + ms
        do {
            // The app's clock moves on with the real one, so delayed work runs when it is due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5))
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
        if (!follow) return
        // One queue holds what every screen started; the app's own screens open, the system's are passed by.
        while (true) {
            val next = shadowOf(activity).nextStartedActivityForResult ?: break
            shadowOf(activity).nextStartedActivity // the same start, in the queue of plain starts
            if (next.intent.component?.packageName != App.instance.packageName) {
                if (next.requestCode >= 0) passedBy = activity to next.intent
                continue
            }
            return launch(next.intent, if (next.requestCode >= 0) activity else null)
        }
        // Closed screens go as on a device: paused, the one below comes back (with a result it
        // asked for), then they stop and are destroyed.
        val closed = controllers.filter { it.get().isFinishing }
        if (closed.isEmpty()) return
        val topClosed = controllers.last() in closed
        controllers.removeAll(closed)
        closed.forEach { c ->
            if (state(c).isAtLeast(Lifecycle.State.RESUMED)) c.pause()
            callers.remove(c)?.let { (caller, request) -> shadowOf(caller).receiveResult(request, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent) }
        }
        if (topClosed && controllers.isNotEmpty()) controllers.last().restart().resume()
        closed.forEach { c ->
            if (state(c).isAtLeast(Lifecycle.State.STARTED)) c.stop()
            c.destroy()
        }
        idle()
    }

    /** The last system screen the app asked a result of (a picker), with the screen that asked. */
    private var passedBy: Pair<Activity, Intent>? = null

    /** The user's choice on that system screen, as its result. */
    fun answerSystemScreen(result: Intent) {
        val (caller, request) = passedBy!!
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result)
        idle()
    }

    /** The user picks a plain [width] x [height] picture in the gallery the app opened. */
    fun pickPicture(width: Int, height: Int) {
        val picked = java.io.File(activity.cacheDir, "picked.png")
        java.io.FileOutputStream(picked).use { android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        answerSystemScreen(Intent().setData(android.net.Uri.fromFile(picked)))
    }

    /** The id of the file the app uploaded last. */
    fun lastUploadId() = backend.requests.last { it.startsWith("PUT /upload/") }.substringAfterLast("/")

    /** The picture the app uploaded last, as the backend stand-in got it. */
    fun lastUpload(): android.graphics.Bitmap = backend.uploads[lastUploadId()]!!.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }

    private fun state(c: ActivityController<out Activity>) = (c.get() as? LifecycleOwner)?.lifecycle?.currentState
        ?: if (c.get().isDestroyed) Lifecycle.State.DESTROYED else Lifecycle.State.RESUMED

    /** The user leaves the app (home) and comes back to it later. */
    fun leaveAndReturn() {
        controllers.last().pause().stop()
        idle(200)
        controllers.last().restart().resume()
        idle(300)
    }

    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what on ${activity.javaClass.simpleName}" }
            idle(20)
        }
    }

    inline fun <reified T : Activity> screen(): T {
        waitFor(T::class.java.simpleName) { activity is T }
        return activity as T
    }

    fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** What the user sees: the open dialogs, the newest first, then the screen. */
    fun shown(): List<View> = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
        .map { it.window!!.decorView } + activity.window.decorView

    fun withText(text: String, root: View? = null): View? = (root?.let(::listOf) ?: shown()).asSequence()
        .flatMap { views(it) }.firstOrNull { it is TextView && it !is android.widget.EditText && it.isShown && it.text.toString() == text }

    /** A tap lands on the view, or on the part of it that handles taps. */
    fun tap(view: View) {
        // A row of a list (a dialog's items): the list handles the tap on its row.
        val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is android.widget.AbsListView }
        if (row != null && !row.hasOnClickListeners()) {
            val list = row.parent as android.widget.AbsListView
            list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)))
            return idle()
        }
        val target = views(view).firstOrNull { (it.hasOnClickListeners() || it is android.widget.Checkable && it.isClickable) && it.isShown }
            ?: generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
            ?: error("nothing handles a tap on $view")
        // A finger down and up on the view: its own touch handling decides what the tap does.
        val t = android.os.SystemClock.uptimeMillis()
        val x = target.width / 2f
        val y = target.height / 2f
        target.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        target.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** A finger held on the view for [ms], then lifted. */
    fun hold(view: View, ms: Long = 1500) {
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        idle(ms)
        val up = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, up, android.view.MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        idle()
    }

    /** A finger put on the middle of the view, moved by [dy] pixels in ten steps, and lifted. */
    fun drag(view: View, dy: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
            idle(20)
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + dy, 0))
        idle(300)
    }

    /** The shown view with this id (a screen may hold hidden copies of its fragments). */
    fun byId(id: Int): View = shown().asSequence().flatMap { views(it) }.firstOrNull { it.id == id && it.isShown }
        ?: error("no shown view ${App.instance.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}")

    /** Whether a view with this id is shown. */
    fun isShown(id: Int) = runCatching { byId(id) }.isSuccess

    /** Waits for the view with this id to show, then taps it. */
    fun tapWhenShown(id: Int) {
        waitFor(App.instance.resources.getResourceEntryName(id)) { isShown(id) }
        tap(byId(id))
    }

    /** The main screen's shown grid of tiles. */
    fun grid(main: Activity) = views(main.window.decorView).filterIsInstance<ru.renrador.myalarm.ui.main.objects.AlternativeGridLayout>().first { it.isShown }

    /** The main screen's tile with this tag. */
    fun tile(main: Activity, tag: String) = grid(main).children.first { it.tag == tag }

    fun tapText(text: String) = tap(withText(text) ?: error("no \"$text\" on ${activity.javaClass.simpleName}"))

    /** The newest dialog (a bottom sheet such as the arm code's). */
    fun dialogView(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

    /** Types a code on the keys of the newest dialog. */
    fun typeOnSheet(code: String) = code.forEach { tap(withText(it.toString(), dialogView())!!) }

    /** The system's permission prompt over the screen: answered (here: denied), the screen resumes. */
    fun answerPermissionPrompt() {
        controllers.last().pause().resume()
        idle(700)
    }

    /** Logs in through the login screen: the phone on the app's keyboard, Continue, the code from the stand-in's log. */
    fun logIn(phoneDigits: String = "9001234567"): Activity {
        screen<ru.renrador.myalarm.ui.login.LoginActivity>()
        idle(700)
        answerPermissionPrompt()
        phoneDigits.forEach { tapText(it.toString()) }
        tapText(activity.getString(R.string.login_submit))
        waitFor("the code's log line") { backend.log.any { "login code" in it } }
        val code = backend.log.last { "login code" in it }.substringAfterLast(": ")
        idle(200)
        val codeScreen = activity.findViewById<View>(R.id.code_container)
        code.forEach { tap(withText(it.toString(), codeScreen)!!) }
        val main = screen<ru.renrador.myalarm.ui.main.MainActivity>()
        settle()
        return main
    }

    /** The user acts once the screen has settled: its loads are answered and a second passes without another. */
    fun settle() {
        var seen = -1
        waitFor("the screen's loads") { (backend.requests.size == seen).also { seen = backend.requests.size; if (!it) idle(1000) } }
    }
}
