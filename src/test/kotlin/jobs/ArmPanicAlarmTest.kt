/*
 * Tests the main screen through AppDriver against BackendStub: arming a part on the code sheet,
 * the panic button after its confirmation, dismissing an alarm row, and the arm/disarm help
 * screen. Each test logs in from a new driver and then acts by taps. Each step waits on a
 * condition that is polled until it holds or ten seconds pass, so a failing step ends in a timeout
 * that names what it awaited. The @After hook stops every open screen and the backend.
 */
package jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity

/** Arm and disarm a part with the code sheet, the panic button, and the alarms on the main screen. */
@RunWith(RobolectricTestRunner::class)
class ArmPanicAlarmTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own driver,
     * screens and backend.
     */
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Logs in and then waits for the panic_button tag, because the grid's tiles can arrive after
     * logIn has settled; tapping a tile before then would find nothing.
     */
    private fun mainScreen(): MainActivity {
        val main = app.start().logIn() as MainActivity
        app.waitFor("the tiles") { app.grid(main).children.any { it.tag == "panic_button" } }
        return main
    }

    @Test
    fun theCodeSheetArmsAPartAndAWrongCodeIsShown() {
        val main = mainScreen()
        app.tap(app.tile(main, "part_2"))
        // The wrong code goes first and its message is awaited on the newest dialog. The right
        // code is then typed on the newest dialog, and the part counts as armed only once that
        // sheet has closed and the tile's own status text reads armed.
        app.typeOnSheet("9999")
        app.waitFor("the wrong code's message") { app.views(app.dialogView()).any { it is TextView && it.isShown && "Wrong code" in it.text } }
        app.typeOnSheet("1234")
        app.waitFor("the sheet to close") { !ShadowDialog.getLatestDialog().isShowing }
        app.waitFor("the tile shows the part armed") {
            app.views(app.tile(main, "part_2")).any { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.status_armed) }
        }
    }

    @Test
    fun panicAfterConfirmationAndAlarmsDismissed() {
        val main = mainScreen()
        app.tap(app.tile(main, "panic_button"))
        app.tapText(main.getString(R.string.i_agree))
        val alerts = main.findViewById<RecyclerView>(R.id.rv_alerts)
        // Only the list's attached children count, so a row outside the list's shown area is
        // treated as absent.
        fun rows() = (0 until alerts.childCount).map { alerts.getChildAt(it) }
        fun row(text: String) = rows().firstOrNull { r -> app.views(r).any { it is TextView && text in it.text } }
        app.waitFor("the panic alarm row") { row(main.getString(R.string.panic_button)) != null }
        // Cancel is looked up inside the Boiler room row only, so the panic row's button with the
        // same text is not the one tapped.
        app.tap(app.withText(main.getString(R.string.alert_cancel_button), row("Boiler room"))!!)
        app.tapText(main.getString(R.string.move_alarm_main_message))
        app.waitFor("the temperature alarm dismissed") { row("Boiler room") == null }
        app.idle(6000) // the next poll of the object: the server dismissed it too
        assertTrue(row("Boiler room") == null)
        assertTrue(row(main.getString(R.string.panic_button)) != null)
    }

    /** The arm/disarm help screen (in the manifest, started by nothing in the app) opens the profile settings. */
    @Test
    fun theArmDisarmHelpScreenLeadsToTheSettings() {
        app.start().logIn()
        app.launch(android.content.Intent(app.activity, ru.renrador.myalarm.ui.main.AboutArmDisarmActivity::class.java))
        val help = app.screen<ru.renrador.myalarm.ui.main.AboutArmDisarmActivity>()
        app.tap(help.findViewById(R.id.btn_go_to_settings))
        app.screen<ru.renrador.myalarm.ui.profile.ProfileSettingsActivity>()
        assertTrue(help.isFinishing)
    }
}
