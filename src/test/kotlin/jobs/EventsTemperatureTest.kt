/*
 * Drives the app under Robolectric through an AppDriver to check two flows reached from
 * main-screen tiles. The first is the event history loading further pages as it is scrolled to its
 * end. The second is a temperature sensor renamed on its own screen, with the new name also shown
 * on its tile. Each test logs in through mainScreen, taps a tile and then polls for the next
 * screen's data. The After hook stops the driver.
 */
package jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.events.EventsActivity
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity
import ru.renrador.myalarm.ui.sensors.temperature.TemperatureSensorActivity

/** The event history, paged, and a temperature sensor's screen and rename. */
@RunWith(RobolectricTestRunner::class)
class EventsTemperatureTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own driver and
     * starts the app afresh.
     */
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun mainScreen(): MainActivity {
        val main = app.start().logIn() as MainActivity
        // Polls until a tile tagged "event" is in the grid, so later taps on tiles do not race the
        // first load of the object.
        app.waitFor("the tiles") { app.grid(main).children.any { it.tag == "event" } }
        return main
    }

    @Test
    fun theHistoryShowsDaysAndPagesOnToItsEnd() {
        val main = mainScreen()
        app.tap(app.tile(main, "event"))
        val events = app.screen<EventsActivity>().findViewById<RecyclerView>(R.id.rv_events)
        app.waitFor("the first rows") { events.childCount > 0 }
        assertTrue(app.views(events).any { it is TextView && it.isShown && it.text == "Boiler room: high temperature" })
        // Scrolled to the end, page after page, until the server has no more.
        repeat(3) {
            // Each pass scrolls to the current last row and idles for the next page. Rows go from
            // 10 to 20 to 25, and the third pass must not request another page, because only two
            // paged requests are expected below.
            events.scrollToPosition(events.adapter!!.itemCount - 1)
            app.idle(500)
        }
        assertEquals(25, events.adapter!!.itemCount)
        // Only the event list's requests are counted, and URLs containing /video/ are left out.
        // One request has no start_from (the first page), and the next two ask from rows 10 and
        // 20, in that order.
        val pages = app.backend.requests.filter { "/events?" in it && "/video/" !in it }
        assertEquals(listOf("start_from=10", "start_from=20"), pages.mapNotNull { p -> Regex("start_from=\\d+").find(p)?.value })
        assertEquals(1, pages.count { "start_from" !in it })
    }

    @Test
    fun aSensorIsRenamedOnItsScreenAndTile() {
        val main = mainScreen()
        app.tap(app.tile(main, "temperature_sensor_1"))
        val sensor = app.screen<TemperatureSensorActivity>()
        assertTrue(app.withText("Kitchen") != null)
        app.tap(sensor.findViewById(R.id.layout_change_title))
        val edit = app.screen<EditTemperatureSensorTitleActivity>()
        edit.binding.edtSensorTemperatureEditName.setText("Pantry")
        app.tap(edit.findViewById(R.id.action_save))
        app.screen<TemperatureSensorActivity>()
        app.waitFor("the new name on the sensor's screen") { app.withText("Pantry") != null }
        // Back from the sensor screen, the tile on the main screen must show the new name too, not
        // only the screen where it was edited.
        sensor.onBackPressed()
        app.idle()
        app.screen<MainActivity>()
        app.waitFor("the new name on the tile") { app.views(app.tile(main, "temperature_sensor_1")).any { it is TextView && it.text == "Pantry" } }
    }
}
