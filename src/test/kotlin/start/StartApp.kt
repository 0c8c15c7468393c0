package start

import android.app.Activity
import android.content.Context
import android.os.Looper
import backend.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.splash.SplashActivity

/**
 * The start command (README "Start the app"): the backend stand-in on this machine, the app pointed
 * at it through its own settings, and the app started from its launcher screen under Robolectric,
 * following each screen it opens. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = BackendStub()
        val baseUrl = backend.start()
        System.setProperty("backends.url", baseUrl + "v3.2/")
        System.setProperty("remoteconfig.values", "stubs/backend/remote_config.json")
        val app = App.instance
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
            .putString("BACKEND_BASE_URL_KEY", baseUrl).commit()
        println("[start] backend stand-in at $baseUrl")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("[start] shown: ${activity.javaClass.simpleName}")
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            if (next.component == null) return@repeat println("[start] asked the system for: ${next.action}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            println("[start] shown: ${activity.javaClass.simpleName}")
        }
        backend.stop()
    }
}
