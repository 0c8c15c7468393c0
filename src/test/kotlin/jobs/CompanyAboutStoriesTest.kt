package jobs

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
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

/** J19, J20, J21: the security company's screen, the about screen and the stories strip. */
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
        assertEquals("1200.00", company.findViewById<TextView>(R.id.tv_balance).text.toString())
        assertTrue(app.views(company.window.decorView).any { it is TextView && it.isShown && it.text.startsWith("Договор C-101: к оплате 800.00 до ") })
        app.follow = false
        app.tap(app.byId(R.id.tv_security_company_phone))
        assertEquals(Intent.ACTION_DIAL, shadowOf(company).nextStartedActivity.action)
        app.tap(app.byId(R.id.tv_website))
        assertEquals("https://guard.example", shadowOf(company).nextStartedActivity.data.toString())
    }

    @Test
    fun aboutOnASelfGuardedObject() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.cl_change_object))
        app.tapText("Country house")
        app.waitFor("the about button") { app.isShown(R.id.tv_about_service) }
        app.tap(app.byId(R.id.tv_about_service))
        val about = app.screen<AboutActivity>()
        assertTrue(app.withText("Пользуясь приложением, вы принимаете пользовательское соглашение") != null)
    }

    @Config(qualifiers = "ru")
    @Test
    fun theStoriesStripOpensAStory() {
        app.start().logIn()
        app.waitFor("the stories strip") { runCatching { (app.byId(R.id.ll_stories) as LinearLayout).childCount > 1 }.getOrDefault(false) }
        app.tap((app.byId(R.id.ll_stories) as LinearLayout).getChildAt(0))
        app.screen<StoriesActivity>()
        assertTrue(app.withText(app.activity.getString(R.string.story_save_video_1_title)) != null)
    }
}
