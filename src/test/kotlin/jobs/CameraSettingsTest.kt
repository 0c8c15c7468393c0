/*
 * Opens a camera's settings from the object settings screen and checks the values the server sent,
 * the tariff and operator access, and then a rename. The rename first clears the name to check
 * that no save button is offered for an empty name. It then types the new name and saves it. After
 * two back presses the object settings list must show the new name.
 */
package jobs

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.settings.CameraSettingsActivity
import ru.renrador.myalarm.ui.settings.ObjectSettingsActivity

/** A camera's settings from the object settings: name, tariff, operator access, rename (not to an empty name). */
@RunWith(RobolectricTestRunner::class)
class CameraSettingsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()


    @Test
    fun operatorAccessAndRename() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.tv_object_settings))
        app.screen<ObjectSettingsActivity>()
        app.waitFor("the cameras") { app.withText("Yard") != null }
        app.tapText("Yard")
        val camera = app.screen<CameraSettingsActivity>()
        // Waits on the tariff text and not only on the screen, because the screen can open before
        // its settings arrive; the access switch is read only after that.
        app.waitFor("the camera's settings") { app.isShown(R.id.tv_tariff) && (app.byId(R.id.tv_tariff) as TextView).text == camera.getString(R.string.action_camera_settings_tariff_all_24_7) }
        val access = app.byId(R.id.switch_enable_access_when_alarm) as CompoundButton
        assertTrue("the server's operator access", access.isChecked)

        app.tap(app.byId(R.id.layout_change_title))
        app.waitFor("the name editor") { app.isShown(R.id.edt_name) }
        (app.byId(R.id.edt_name) as EditText).setText("")
        app.idle(300)
        assertTrue("no save for an empty name", !app.isShown(R.id.iv_save_camera_name))
        (app.byId(R.id.edt_name) as EditText).setText("Front yard")
        app.idle(300)
        app.tap(app.byId(R.id.iv_save_camera_name))
        app.waitFor("the new name") { app.isShown(R.id.tv_camera_name) && (app.byId(R.id.tv_camera_name) as TextView).text == "Front yard" }
        camera.onBackPressed() // closes the name editor
        app.idle()
        // The second back press finishes the camera screen; the driver's idle then drops the
        // finishing screen and resumes the object settings below it.
        camera.onBackPressed()
        app.screen<ObjectSettingsActivity>()
        app.waitFor("the renamed camera in the settings") { app.withText("Front yard") != null }
    }
}
