/*
 * Logs in and checks the main screen: two object pages, the tile kinds on the first page, and the
 * screen each tile and button starts. It then checks that the object picker sheet, or a start
 * intent naming an object, brings up the page of the object called Country house. Started screens
 * are read from main's Robolectric shadow rather than waited for. Objects are identified on the
 * page by the shown tv_object_title text.
 */
package jobs

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity

/** From the start, log in, the main screen shows the objects with all of their tiles, and the picker switches object. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()


    @Test
    fun objectsWithTheirTilesAndThePickerSwitchesObject() {
        val main = app.start().logIn() as MainActivity
        // An old_camera tile in the grid is taken as the sign that the tiles have loaded.
        app.waitFor("the old routers' tiles") { app.grid(main).children.any { "old_camera" in it.tag.toString() } }
        // Follow is turned off before the taps whose started activities are read from main's
        // shadow below.
        app.follow = false
        assertEquals(2, main.viewPager.adapter!!.itemCount)
        // Cuts each tag down to its first two underscore parts. For example, temperature_sensor_1
        // becomes temperature_sensor and camera_cam-yard stays whole. A tag with no underscore
        // such as task becomes task_task, because substringAfter returns the whole string when
        // there is no delimiter.
        val tiles = app.grid(main).children.map { it.tag.toString().substringBefore('_') + "_" + it.tag.toString().substringAfter('_').substringBefore('_') }.toSet()
        for (kind in listOf("part_1", "part_2", "camera_cam-yard", "old_camera", "actuator_act-light", "panic_button", "temperature_sensor", "aux_sensor", "task_", "event_"))
            // Kinds are matched as prefixes after dropping a trailing underscore, so "task_"
            // matches task_task.
            assertTrue("$kind in $tiles", tiles.any { it.startsWith(kind.trimEnd('_')) })

        // Each tile and button starts its screen.
        val started = mutableListOf<String?>()
        for (tag in listOf("camera_cam-yard", "old_camera_Yard", "temperature_sensor_1", "task", "event")) {
            app.tap(app.tile(main, tag))
            // nextStartedActivity removes and returns the oldest started intent, so each tap adds
            // its own screen in order. A tap that started nothing adds null.
            started += shadowOf(main).nextStartedActivity?.component?.shortClassName
        }
        for (id in listOf(R.id.tv_users_settings, R.id.tv_security_service, R.id.tv_object_settings, R.id.fl_user_profile)) {
            app.tap(main.findViewById(id))
            started += shadowOf(main).nextStartedActivity?.component?.shortClassName
        }
        assertEquals(listOf(".ui.camera.CameraActivity", ".ui.main.OldRoutersActivity", ".ui.sensors.temperature.TemperatureSensorActivity",
            ".ui.mttask.TaskListActivity", ".ui.events.EventsActivity", ".ui.users.UserListActivity",
            ".ui.security_services.SecurityServicesActivity", ".ui.settings.ObjectSettingsActivity", ".ui.profile.ProfileSettingsActivity"), started)

        app.tap(main.findViewById(R.id.cl_change_object))
        val sheet = ShadowDialog.getLatestDialog()
        app.tap(app.withText("Country house", sheet.window!!.decorView)!!)
        // Page 1 is the second object, and its shown title must read Country house.
        app.waitFor("the other object's page") { main.viewPager.currentItem == 1 && app.views(main.window.decorView).any { it.isShown && it.id == R.id.tv_object_title && (it as TextView).text == "Country house" } }
    }

    @Test
    fun withATokenTheStartOpensTheMainScreenAtThePushedObject() {
        app.start().logIn()
        // A start intent carrying object 205 of center sc1, sent while already logged in, must
        // open the main screen on that object's page.
        app.launch(android.content.Intent(app.activity, ru.renrador.myalarm.ui.splash.SplashActivity::class.java)
            .putExtra("EXTRA_OBJECT_NUMBER", "205").putExtra("EXTRA_CENTER_ID", "sc1"))
        val main = app.screen<MainActivity>()
        app.waitFor("the pushed object's page") { main.viewPager.currentItem == 1 && app.views(main.window.decorView).any { it.isShown && it.id == R.id.tv_object_title && (it as TextView).text == "Country house" } }
    }
}
