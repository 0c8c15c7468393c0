/*
 * Checks relays from two places. On the main screen a hold switches the light relay on while a
 * plain tap sends nothing. On the relay list, the light relay is renamed, its mode is changed, a
 * user's access is revoked and its main-screen visibility is toggled. Each save is checked against
 * the backend's request log. The final checks expect later saves to keep the earlier name and
 * mode.
 */
package jobs

import org.junit.After
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ActuatorState
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.objects.ActuatorView

/** Relays switched from the main screen. */
@RunWith(RobolectricTestRunner::class)
class RelaysTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()


    @Test
    fun holdingARelaySwitchesItAndATapDoesNot() {
        val main = app.start().logIn() as MainActivity
        app.waitFor("the relay tiles") { app.grid(main).children.any { it.tag == "actuator_act-light" } }
        // The tile is found again on each call, so every check sees the tile currently in the
        // grid.
        fun light() = app.tile(main, "actuator_act-light") as ActuatorView
        assertEquals(ActuatorState.OFF, light().actuator.state)
        app.tap(light().findViewById(R.id.click_area))
        // A full second of idling shows that the tap sent no POST at all, rather than one that was
        // late.
        app.idle(1000)
        assertTrue(app.backend.requests.none { "/actuators/act-light" in it && it.startsWith("POST") })
        app.hold(light().findViewById(R.id.click_area))
        app.waitFor("the relay on") { light().actuator.state == ActuatorState.ON }
        // The hold must send exactly one POST to the relay.
        assertEquals(1, app.backend.requests.count { it.startsWith("POST") && it.endsWith("/actuators/act-light") })
    }

    @Test
    fun theRelayListShowsModesAndARelayIsRenamedAndChangesModeAccessAndVisibility() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.tv_object_settings))
        app.waitFor("the settings") { app.activity is ru.renrador.myalarm.ui.settings.ObjectSettingsActivity && app.isShown(R.id.cl_actuators) }
        app.tap(app.byId(R.id.cl_actuators))
        app.screen<ru.renrador.myalarm.ui.actuator.ActuatorListActivity>()
        app.waitFor("the relays") { app.withText("Porch light") != null }
        assertTrue(app.withText(main.getString(R.string.impulse_on_close)) != null)
        // The list shows each relay's mode, with the impulse text filled in with its duration.
        assertTrue(app.withText(String.format(main.getString(R.string.impulse_on_open), main.getString(R.string.sec_2))) != null)

        app.tapText("Porch light")
        // Waits until the mode row has a click listener, as a sign the relay's screen is ready.
        app.waitFor("the mode row") { runCatching { app.byId(R.id.layout_actuator_change_mode).hasOnClickListeners() }.getOrDefault(false) }
        val list = app.activity
        // Checks the list screen saved before the editor opened, matching room_name rows by their
        // text.
        fun listed(text: String) = app.views(list.window.decorView).any { it.id == R.id.room_name && (it as TextView).text.toString() == text }
        app.tap(app.byId(R.id.layout_actuator_change_settings))
        (app.byId(R.id.edt_name) as EditText).setText("Deep porch light")
        app.tap(app.byId(R.id.iv_save_actuator_name))
        app.waitFor("the edit screen closed by its save") { !app.isShown(R.id.edt_name) }
        assertEquals("Deep porch light", (app.byId(R.id.actuator_name) as TextView).text.toString())
        // A successful rename shows no toast.
        assertNull(ShadowToast.getLatestToast())
        app.tap(app.byId(R.id.layout_actuator_change_mode))
        app.tapText(main.getString(R.string.actuator_mode_impulse))
        app.tapText(main.getString(R.string.sec_5))
        app.tap(app.byId(R.id.iv_save_actuator_mode))
        val fiveSeconds = String.format(main.getString(R.string.impulse_on_open), main.getString(R.string.sec_5))
        app.waitFor("the new mode in the list") { app.withText(fiveSeconds) != null }
        assertTrue("the mode save keeps the name", listed("Deep porch light"))

        app.waitFor("the relay's users") { app.withText("Anna Petrova") != null }
        app.tapText("Anna Petrova")
        // Tapping a listed user revokes that user's access to the relay.
        app.waitFor("Anna's access revoked") { app.backend.requests.any { it == "DELETE /api/v3.2/objects/sc1/101/preferences/actuators/act-light/users/u-anna/access" } }
        fun saves() = app.backend.requests.count { it == "POST /api/v3.2/objects/sc1/101/preferences/actuators/act-light" }
        app.tap(app.byId(R.id.cl_show_on_main_screen))
        // The rename and the mode change already made two POSTs to the relay, so hiding it brings
        // the count to 3 and showing it again brings it to 4.
        app.waitFor("the relay hidden") { saves() == 3 }
        app.settle()
        app.tap(app.byId(R.id.cl_show_on_main_screen))
        app.waitFor("the relay shown again") { saves() == 4 }
        app.settle()
        // After both visibility saves, the list still shows the new name and the five-second mode.
        assertTrue("the visibility save keeps the name and mode", listed("Deep porch light") && app.withText(fiveSeconds) != null)
    }
}
