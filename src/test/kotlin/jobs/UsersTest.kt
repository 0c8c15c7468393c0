package jobs

import android.widget.CompoundButton
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import ru.renrador.myalarm.ui.user_profile.InviteUserFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.users.UserListActivity

/** The users of a self-guarded object: add one, their profile, role, part access, name, delete. */
@RunWith(RobolectricTestRunner::class)
class UsersTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Types into a field of the user editor only after the first-name field has focus, then idles
     * so the screen sees the text. Every field waits on the first-name focus, not on its own.
     */
    private fun type(id: Int, text: String) {
        // The editor focuses its first field a moment after it opens; a user types once the keyboard is up.
        app.waitFor("the keyboard") { app.byId(R.id.edt_first_name).hasFocus() }
        (app.byId(id) as EditText).setText(text)
        app.idle(300)
    }
    private fun requested(request: String) = app.waitFor(request) { app.backend.requests.contains(request) }

    /**
     * Logs in, picks the object "Country house" in the object switcher and opens its users
     * settings. Seeing Ivan Petrov means the list has loaded.
     */
    private fun openUsers() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.cl_change_object))
        app.tapText("Country house")
        app.settle()
        app.tapWhenShown(R.id.tv_users_settings)
        app.screen<UserListActivity>()
        app.waitFor("the users") { app.withText("Ivan Petrov") != null }
    }

    @Test
    fun addAUserChangeTheirAccessNameAndDeleteThem() {
        openUsers()

        app.tapWhenShown(R.id.fab_add_user)
        type(R.id.edt_first_name, "Oleg")
        type(R.id.edt_last_name, "Sidorov")
        type(R.id.et_formatted_main, "+79005550000")
        app.tapWhenShown(R.id.fl_save_user)
        // The new user is added through the object's id form of the path, obj-205, under
        // preferences/users.
        requested("PUT /api/v3.2/objects/obj-205/preferences/users")
        app.waitFor("the new user's profile") { app.withText("Oleg Sidorov") != null }

        app.tapWhenShown(R.id.switch_is_admin)
        // Each switch sends its own request, and the test waits for it before the next tap.
        requested("POST /api/v3.2/objects/obj-205/preferences/users/u-oleg/role")
        app.tapWhenShown(R.id.switch_can_arm_disarm)
        requested("POST /api/v3.2/objects/obj-205/preferences/users/u-oleg/parts/1/access")
        assertTrue((app.byId(R.id.switch_can_arm_disarm) as CompoundButton).isChecked)

        // Renames twice, to "Олежек" and then to "Олег", so a second edit of a user already
        // renamed is checked too. The profile's name must follow each save.
        for (name in listOf("Олежек", "Олег")) {
            app.tapWhenShown(R.id.fab_edit)
            type(R.id.edt_first_name, name)
            app.tapWhenShown(R.id.fl_save_user)
            app.waitFor("the new name") { app.withText("$name Sidorov") != null }
        }

        app.tapWhenShown(R.id.cl_delete_user)
        app.tapText(app.activity.getString(R.string.alert_dialog_yes))
        // After the renames the user shows as "Олег Sidorov". That name gone while Ivan Petrov is
        // still there means the list has reloaded without them.
        app.waitFor("the list without them") { app.withText("Ivan Petrov") != null && app.withText("Олег Sidorov") == null }
        assertTrue(app.backend.requests.any { it.startsWith("DELETE") && it.endsWith("/users/u-oleg") })
    }

    @Test
    fun revokedAccessIsGivenBackByInvitingAWholePhoneNumber() {
        openUsers()
        app.tapText("Anna Petrova")
        app.tapWhenShown(R.id.switch_is_granted)
        app.tapText(app.activity.getString(R.string.alert_dialog_yes))
        requested("DELETE /api/v3.2/objects/sc1/205/users/u-anna/access")
        app.idle(500)
        app.tapWhenShown(R.id.switch_is_granted)
        // Turning access on again brings up the invite form, found as a child fragment of the
        // primary navigation fragment.
        val invite = (app.activity as UserListActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<InviteUserFragment>().single()
        // The field formats the number, so only its digits are compared with her stored phone.
        app.waitFor("her number in the invite form") { (app.byId(R.id.et_formatted_main) as EditText).text.toString().filter { it.isDigit() } == "79007654321" }

        // A short number is refused by the server; its message shows and the form stays.
        (app.byId(R.id.et_formatted_main) as EditText).setText("+7900")
        app.idle(300)
        app.tap(invite.binding.flInviteBtn)
        app.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.error_code400) }
        assertTrue(invite.isVisible)

        (app.byId(R.id.et_formatted_main) as EditText).setText("+79007654321")
        app.idle(300)
        app.tap(invite.binding.flInviteBtn)
        // Done when the form is gone and her switch reads on. The lookup may throw while the
        // profile is rebuilt, and a throw counts as "not yet".
        app.waitFor("her profile with access") { !invite.isAdded && runCatching { (app.byId(R.id.switch_is_granted) as CompoundButton).isChecked }.getOrDefault(false) }
        // Two POST access requests are expected: the refused one with +7900 and the accepted one.
        assertEquals(2, app.backend.requests.count { it == "POST /api/v3.2/objects/sc1/205/users/u-anna/access" })
    }

    @Test
    fun aPhotoChosenInTheGalleryIsCroppedUploadedAndShown() {
        openUsers()
        app.tapText("Anna Petrova")
        app.tapWhenShown(R.id.fab_edit)
        app.waitFor("the keyboard") { app.byId(R.id.edt_first_name).hasFocus() }
        app.tapWhenShown(R.id.rl_delete_account)
        app.tapText(app.activity.getString(R.string.from_gallery))
        // The user picks a 40x30 picture in the gallery; the cropper makes it square.
        app.pickPicture(40, 30)
        requested("POST /api/v3.2/objects/sc1/205/users/u-anna/image")
        // Cropping 40x30 to a square keeps the shorter side, giving 30x30.
        assertEquals(30, app.lastUpload().width)
        assertEquals(30, app.lastUpload().height)
        val upload = app.lastUploadId()
        app.tapWhenShown(R.id.fl_save_user)
        requested("GET /images/$upload")
    }
}
