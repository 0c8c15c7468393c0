/*
 * Starts, from explicit intents, the activities that nothing in the app launches, and checks what
 * their web views loaded. For the web screens that is their pages, with the {lang} of
 * StatusUrlExtra filled in. For the chat bot it is its page and its re-registration: the overlay
 * shows until the registration step ends and leaves chat_bot_init set in the config preferences.
 */
package jobs

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.ui.DummyActivity
import ru.renrador.myalarm.ui.TestWebViewActivity
import ru.renrador.myalarm.ui.chatbot.ChatBotActivity

/** The screens in the manifest that nothing in the app starts, started by their intents as Android would. */
@RunWith(RobolectricTestRunner::class)
class UnstartedScreensTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Gives the URL that Robolectric's shadow records as last loaded into the web view with this
     * id.
     */
    private fun page(id: Int) = shadowOf(app.activity.findViewById<WebView>(id)).lastLoadedUrl

    @Test
    fun theWebScreensLoadTheirPages() {
        app.launch(Intent(App.instance, DummyActivity::class.java).putExtra("StatusUrlExtra", "https://status.example/maintenance?lang={lang}"))
        // Here {lang} becomes en, so "…maintenance?lang={lang}" loads as "…maintenance?lang=en".
        assertEquals("https://status.example/maintenance?lang=en", page(R.id.mytechTestWebView))
        app.launch(Intent(App.instance, TestWebViewActivity::class.java))
        assertTrue(page(R.id.testwebview)!!.startsWith("https://"))
    }

    @Test
    fun theChatBotRegistersAgainOnRequest() {
        app.launch(Intent(App.instance, ChatBotActivity::class.java)
            .putExtra("EXTRA_OBJECT_ID", "obj-101").putExtra("EXTRA_OBJECT_CAMERAS", arrayListOf<CameraObj>()))
        val bot = app.activity as ChatBotActivity
        assertEquals(bot.botUrl, page(R.id.webview))
        app.tapText(bot.getString(R.string.chatbot_reinit))
        val overlay = bot.findViewById<View>(R.id.fl_init)
        // The overlay must be up right after the tap, while the registration is still running.
        assertTrue(overlay.isShown)
        app.waitFor("the registration step") { !overlay.isShown }
        assertTrue(App.instance.getSharedPreferences(bot.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE).getBoolean("chat_bot_init", false))
    }
}
