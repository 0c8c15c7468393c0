/*
 * Covers the object settings screen reached from the main screen. On the first object it checks
 * the personal arm code and its renewal, the push flag and sound scheme, and zone renames. It also
 * renames the second object twice, renames one of its zones and deletes it. Most steps tap a view
 * once it is shown and then poll the view texts or the backend's request log. runCatching turns
 * views not yet present into a false poll.
 */
package jobs

import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.settings.ObjectSettingsActivity

/** Object settings: the object's name, personal arm code, push settings and zones; renaming a self-guarded object. */
@RunWith(RobolectricTestRunner::class)
class ObjectSettingsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun settings(): ObjectSettingsActivity {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.tv_object_settings))
        val settings = app.screen<ObjectSettingsActivity>()
        // Waits for both the object's name and its number, so the preferences are loaded before
        // any row is tapped.
        app.waitFor("the object's preferences") { app.withText("Home") != null && app.withText("№ 101") != null }
        return settings
    }

    /**
     * Throws if the id is not found as a TextView, which is why the polls wrap it in runCatching.
     */
    private fun text(id: Int) = (app.byId(id) as TextView).text.toString()

    /** A zone of the shown list renamed; its editor closes on the save. */
    private fun renameZone(name: String, newName: String) {
        app.tapText(name)
        // The short idles let the editor open and the typed text settle before the save is tapped.
        app.idle(300)
        (app.byId(R.id.edt_name) as EditText).setText(newName)
        app.idle(300)
        app.tapWhenShown(R.id.iv_save_zone)
        // Done only when the new name is listed, the old one is gone and the editor field is no
        // longer shown.
        app.waitFor("the renamed zone") { app.withText(newName) != null && app.withText(name) == null && !app.isShown(R.id.edt_name) }
    }

    @Test
    fun personalCodePushSettingsAndZones() {
        settings()
        app.tapWhenShown(R.id.layout_user_code)
        app.tapWhenShown(R.id.cl_user_code)
        // The four digit cells joined must read 1234.
        app.waitFor("the code") { runCatching { text(R.id.tv_fill_code1) + text(R.id.tv_fill_code2) + text(R.id.tv_fill_code3) + text(R.id.tv_fill_code4) == "1234" }.getOrDefault(false) }
        app.tapWhenShown(R.id.fl_update_user_code)
        app.tapText(app.activity.getString(R.string.alert_dialog_yes))
        // After the renewal is confirmed, the four cells must read anything other than 1234.
        app.waitFor("a new code") { runCatching { text(R.id.tv_fill_code1) + text(R.id.tv_fill_code2) + text(R.id.tv_fill_code3) + text(R.id.tv_fill_code4) != "1234" }.getOrDefault(false) }
        app.activity.onBackPressed()
        app.idle()

        app.tapWhenShown(R.id.layout_push_settings)
        app.tapWhenShown(R.id.cl_push_arm)
        // Saving the push flag is one POST to the object's push-notifications preferences.
        app.waitFor("the flag sent") { app.backend.requests.any { it == "POST /api/v3.2/objects/sc1/101/preferences/push-notifications" } }
        app.tapWhenShown(R.id.cl_select_sound_scheme)
        app.tapWhenShown(R.id.ll_simple_scheme)
        // The scheme goes to the same endpoint, so the count reaching 2 shows it was sent.
        app.waitFor("the scheme sent") { app.backend.requests.count { it == "POST /api/v3.2/objects/sc1/101/preferences/push-notifications" } == 2 }
        app.activity.onBackPressed()
        app.waitFor("back on the push settings with the scheme") { runCatching { text(R.id.tv_sound_name) == app.activity.getString(R.string.sound_scheme_simple) }.getOrDefault(false) }
        app.activity.onBackPressed()
        app.idle()

        app.tapWhenShown(R.id.cl_zones)
        renameZone("Hall motion", "Hallway")
        renameZone("Front door", "Entrance")
        assertTrue(app.withText("Hallway") != null)
    }

    @Test
    fun renameASelfGuardedObjectTwiceAndAZoneThenDeleteIt() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.cl_change_object))
        app.tapText("Country house")
        app.tapWhenShown(R.id.tv_object_settings)
        app.screen<ObjectSettingsActivity>()
        app.waitFor("the object's name") { app.withText("Country house") != null }
        // Renamed twice on the same screen: each editor stays open until its own save.
        for (name in listOf("Dacha", "Old dacha")) {
            app.tapWhenShown(R.id.cl_object_name)
            app.idle(300)
            // Each pass checks that the editor field is shown before typing.
            assertTrue("the object's editor stays open", app.isShown(R.id.edt_name))
            (app.byId(R.id.edt_name) as EditText).setText(name)
            app.idle(300)
            app.tapWhenShown(R.id.iv_save_object)
            app.waitFor("the new name") { runCatching { text(R.id.tv_object_name) == name }.getOrDefault(false) }
        }
        app.tapWhenShown(R.id.cl_zones)
        // Lets the zone list settle before a row is tapped by its text.
        app.settle()
        renameZone("Veranda door", "Porch door")
        app.activity.onBackPressed()

        app.tapWhenShown(R.id.tv_delete_user)
        app.tapText(app.activity.getString(R.string.delete_object_confirm))
        app.screen<MainActivity>()
        // Deleting the object ends on the main screen with a DELETE request for the object's id.
        assertTrue(app.backend.requests.contains("DELETE /api/v3.2/objects/obj-205"))
    }
}
