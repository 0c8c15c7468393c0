package jobs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.ActuatorState
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.main.objects.ActuatorView
import ru.renrador.myalarm.ui.main.objects.AlternativeGridLayout

/** J9: relays switched from the main screen. */
@RunWith(RobolectricTestRunner::class)
class RelaysTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun grid(main: MainActivity) = app.views(main.window.decorView).filterIsInstance<AlternativeGridLayout>().first { it.isShown }

    @Test
    fun holdingARelaySwitchesItAndATapDoesNot() {
        val main = app.start().logIn() as MainActivity
        app.waitFor("the relay tiles") { grid(main).children.any { it.tag == "actuator_act-light" } }
        fun light() = grid(main).children.first { it.tag == "actuator_act-light" } as ActuatorView
        assertEquals(ActuatorState.OFF, light().actuator.state)
        app.tap(light().findViewById(R.id.click_area))
        app.idle(1000)
        assertTrue(app.backend.requests.none { "/actuators/act-light" in it && it.startsWith("POST") })
        app.hold(light().findViewById(R.id.click_area))
        app.waitFor("the relay on") { light().actuator.state == ActuatorState.ON }
        assertEquals(1, app.backend.requests.count { it.startsWith("POST") && it.endsWith("/actuators/act-light") })
    }
}
