/*
 * Checks screens opened from the main screen that show company and app content: the security
 * company's contacts, contract and balance, the about screen of a self-guarded object, and the
 * stories strip. Two tests write their own Remote Config file. They point the remoteconfig.values
 * property at it only after start(), because start() writes the default file's path into that same
 * property. Tests marked with the ru qualifier run with Russian resources, so the stories' texts
 * in Russian can be matched. The dial, website and link intents are read with follow off, so they
 * stay queued.
 */
package jobs

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.AboutActivity
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.stories.StoriesActivity
import ru.renrador.myalarm.ui.security_services.SecurityServicesActivity

/** The security company's screen, the about screen and the stories strip. */
@RunWith(RobolectricTestRunner::class)
class CompanyAboutStoriesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun theCompanysContactsContractAndBalance() {
        val main = app.start().logIn() as MainActivity
        shadowOf(App.instance).grantPermissions(android.Manifest.permission.CALL_PHONE)
        app.tap(main.findViewById(R.id.tv_security_service))
        val company = app.screen<SecurityServicesActivity>()
        app.waitFor("the company") { app.withText("Guard Service") != null }
        // The balance is compared as the screen formats it, with two decimals.
        assertEquals("1200.00", company.findViewById<TextView>(R.id.tv_balance).text.toString())
        // Only the start of the contract line is fixed, and startsWith leaves the due date that
        // follows free.
        assertTrue(app.views(company.window.decorView).any { it is TextView && it.isShown && it.text.startsWith("Договор C-101: к оплате 800.00 до ") })
        // The dialer and the browser are system screens; with follow off their intents stay in the
        // company screen's queue and are read in the order of the taps.
        app.follow = false
        app.tap(app.byId(R.id.tv_security_company_phone))
        assertEquals(Intent.ACTION_DIAL, shadowOf(company).nextStartedActivity.action)
        app.tap(app.byId(R.id.tv_website))
        assertEquals("https://guard.example", shadowOf(company).nextStartedActivity.data.toString())
    }

    @Test
    fun aboutOnASelfGuardedObject() {
        val main = app.start().logIn() as MainActivity
        // The object chooser switches to Country house, and only then does the about button for
        // that object get awaited.
        app.tap(main.findViewById(R.id.cl_change_object))
        app.tapText("Country house")
        app.waitFor("the about button") { app.isShown(R.id.tv_about_service) }
        app.tap(app.byId(R.id.tv_about_service))
        val about = app.screen<AboutActivity>()
        assertTrue(app.withText("Пользуясь приложением, вы принимаете пользовательское соглашение") != null)
    }

    /** Remote Config's settings entry for a self-guarded object is kept for it. */
    @Test
    fun aSelfGuardedObjectKeepsItsSettingsFromTheConfig() {
        val config = java.io.File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        // The file holds empty stories and one object_settings entry for obj-205; each value is
        // JSON text stored as a string through toString().
        config.writeText(JSONObject().put("stories", "[]").put("object_settings", JSONArray().put(JSONObject().put("object_id", "obj-205")).toString()).toString())
        val main = app.start().logIn() as MainActivity
        // This is set after start() and logIn() because start() writes the default path into the
        // same property; if it were set earlier, the default would overwrite it.
        System.setProperty("remoteconfig.values", config.path)
        app.tap(main.findViewById(R.id.cl_change_object))
        app.tapText("Country house")
        // Passes once ConfigUtil.getObjectSettings() returns non-null after the object switch.
        app.waitFor("the object's settings kept") { ru.renrador.myalarm.utils.ConfigUtil.getObjectSettings() != null }
    }

    @Config(qualifiers = "ru")
    @Test
    fun theStoriesStripOpensAStory() {
        app.start().logIn()
        // The strip counts as loaded once it has more than one child; runCatching turns byId's
        // error while the strip is absent into false.
        app.waitFor("the stories strip") { runCatching { (app.byId(R.id.ll_stories) as LinearLayout).childCount > 1 }.getOrDefault(false) }
        app.tap((app.byId(R.id.ll_stories) as LinearLayout).getChildAt(0))
        app.screen<StoriesActivity>()
        assertTrue(app.withText(app.activity.getString(R.string.story_save_video_1_title)) != null)
    }

    /** Stories that Remote Config gives, in a config file of the test's own; the first is one this version doesn't know. */
    @Config(qualifiers = "ru")
    @Test
    fun theConfigsStoriesOpenTheirPages() {
        // Each story has two pages, a titled top page and a bottom page whose link action is
        // titled Order and opens the order URL.
        fun story(id: String, title: String) = JSONObject().put("id", id)
            .put("subStories", JSONArray().put(JSONObject().put("id", "$id-1").put("title", title).put("gravity", "top").put("titleColor", "#000000"))
                .put(JSONObject().put("id", "$id-2").put("title", "Закажите камеры").put("gravity", "bottom").put("titleColor", "#000000")
                    .put("action", JSONObject().put("type", "link").put("title", "Order").put("url", "https://cams.example/order"))))
        val config = java.io.File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        config.writeText(JSONObject().put("object_settings", "[]")
            .put("stories", JSONArray().put(story("new_story", "Новое")).put(story("video_monitoring", "Камеры на вашем объекте")).put(story("try_video_monitoring", "Неделя видео бесплатно")).toString()).toString())
        // The test's config path goes between start(), which sets the default path, and logIn(),
        // after which the stories load.
        app.start()
        System.setProperty("remoteconfig.values", config.path)
        app.logIn()
        // The strip texts awaited and tapped here are not in the test's config, so they come from
        // the app's resources; only the story page shows a title from the config.
        app.waitFor("the config's stories") { app.withText("Добавьте видеокамеры на объект") != null }
        app.tapText("Попробуйте видео перед покупкой")
        app.screen<StoriesActivity>()
        app.waitFor("the chosen story's page") { app.withText("Неделя видео бесплатно") != null }
        // The next page's link button shows its word and opens its URL.
        app.tap(app.byId(R.id.right_container))
        app.waitFor("the link page") { app.withText("Закажите камеры") != null }
        // With follow off, the link's VIEW intent stays queued on the stories screen and is read
        // for the assertion.
        app.follow = false
        app.tapText("Order")
        assertEquals("https://cams.example/order", shadowOf(app.activity).nextStartedActivity.data.toString())
    }
}
