package jobs

import android.widget.CompoundButton
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.users.UserListActivity

/** J17: the users of a self-guarded object: add one, their profile, role, part access, name, delete. */
@RunWith(RobolectricTestRunner::class)
class UsersTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun shown(id: Int) = runCatching { app.byId(id) }.isSuccess
    private fun tapWhenShown(id: Int) {
        app.waitFor(app.activity.resources.getResourceEntryName(id)) { shown(id) }
        app.tap(app.byId(id))
    }
    private fun type(id: Int, text: String) {
        // The editor focuses its first field a moment after it opens; a user types once the keyboard is up.
        app.waitFor("the keyboard") { app.byId(R.id.edt_first_name).hasFocus() }
        (app.byId(id) as EditText).setText(text)
        app.idle(300)
    }
    private fun requested(request: String) = app.waitFor(request) { app.backend.requests.contains(request) }

    @Test
    fun addAUserChangeTheirAccessNameAndDeleteThem() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.cl_change_object))
        app.tapText("Country house")
        tapWhenShown(R.id.tv_users_settings)
        app.screen<UserListActivity>()
        app.waitFor("the users") { app.withText("Ivan Petrov") != null }

        tapWhenShown(R.id.fab_add_user)
        type(R.id.edt_first_name, "Oleg")
        type(R.id.edt_last_name, "Sidorov")
        type(R.id.et_formatted_main, "+79005550000")
        tapWhenShown(R.id.fl_save_user)
        requested("PUT /api/v3.2/objects/obj-205/preferences/users")
        app.waitFor("the new user's profile") { app.withText("Oleg Sidorov") != null }

        tapWhenShown(R.id.switch_is_admin)
        requested("POST /api/v3.2/objects/obj-205/preferences/users/u-oleg/role")
        tapWhenShown(R.id.switch_can_arm_disarm)
        requested("POST /api/v3.2/objects/obj-205/preferences/users/u-oleg/parts/1/access")
        assertTrue((app.byId(R.id.switch_can_arm_disarm) as CompoundButton).isChecked)

        tapWhenShown(R.id.fab_edit)
        type(R.id.edt_first_name, "Олег")
        tapWhenShown(R.id.fl_save_user)
        app.waitFor("the new name") { app.withText("Олег Sidorov") != null }

        tapWhenShown(R.id.cl_delete_user)
        app.tapText(app.activity.getString(R.string.alert_dialog_yes))
        app.waitFor("the list without them") { app.withText("Ivan Petrov") != null && app.withText("Олег Sidorov") == null }
        assertTrue(app.backend.requests.any { it.startsWith("DELETE") && it.endsWith("/users/u-oleg") })
    }
}
