/*
 * Covers the user's own profile reached from the main screen. It checks saving the first name
 * twice with no save for a blank one, uploading a gallery photo, sharing the log, logging out and
 * deleting the account. The profile helper logs in with a phone and waits for that user's full
 * name. Server effects are checked through the backend's request and message logs.
 */
package jobs

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.login.LoginActivity
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity

/** The own profile: the name (not empty), log out, delete the account. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * The default phone and name belong to one user, and deleteTheAccount passes another pair.
     */
    private fun profile(phone: String = "9001234567", name: String = "Ivan Petrov"): ProfileSettingsActivity {
        val main = app.start().logIn(phone) as MainActivity
        app.waitFor("the object page") { app.isShown(R.id.fl_user_profile) }
        app.tap(app.byId(R.id.fl_user_profile))
        val profile = app.screen<ProfileSettingsActivity>()
        app.waitFor("the profile") { app.withText(name) != null }
        return profile
    }

    /**
     * Sets the text directly and idles, so listeners on the field react before the next check.
     */
    private fun type(id: Int, text: String) {
        (app.byId(id) as EditText).setText(text)
        app.idle(300)
    }

    @Test
    fun theNameIsSavedTwiceAndAnEmptyOneIsNot() {
        profile()
        app.tap(app.byId(R.id.fabEdit))
        // A single space counts as empty, so the save button stays hidden.
        type(R.id.edt_first_name, " ")
        assertTrue("no save for an empty name", !app.isShown(R.id.fl_save_user))
        type(R.id.edt_first_name, "Иван")
        app.tap(app.byId(R.id.fl_save_user))
        app.waitFor("the new name") { app.withText("Иван Petrov") != null }
        assertTrue(app.backend.requests.contains("POST /api/v3.2/user/info"))
        // The form must close after each save, because the edit button is shown only then.
        app.waitFor("the form closed by its save") { app.isShown(R.id.fabEdit) }
        app.tap(app.byId(R.id.fabEdit))
        type(R.id.edt_first_name, "Ваня")
        app.tap(app.byId(R.id.fl_save_user))
        app.waitFor("the name saved again") { app.withText("Ваня Petrov") != null && app.isShown(R.id.fabEdit) }
        // Exactly two saves reach the server, one for each name.
        assertEquals(2, app.backend.requests.count { it == "POST /api/v3.2/user/info" })
        app.activity.onBackPressed()
        app.screen<MainActivity>()
    }

    @Test
    fun aPhotoFromTheGalleryBecomesTheProfilePicture() {
        profile()
        app.tap(app.byId(R.id.fabEdit))
        app.waitFor("the keyboard") { app.byId(R.id.edt_first_name).hasFocus() }
        // Tapping rl_delete_account brings up the choice of picture source.
        app.tap(app.byId(R.id.rl_delete_account))
        app.tapText(app.activity.getString(R.string.from_gallery))
        app.pickPicture(30, 60)
        app.waitFor("the photo sent") { app.backend.requests.contains("POST /api/v3.2/user/image") }
        // The uploaded picture's height must equal the first number passed to pickPicture.
        assertEquals(30, app.lastUpload().height)
        val upload = app.lastUploadId()
        app.activity.onBackPressed() // back to the profile, which reads it again
        // The profile must fetch the picture by the id of the upload just made.
        app.waitFor("the new picture shown") { app.backend.requests.contains("GET /images/$upload") }
    }

    @Test
    fun shareTheLogAndLogOut() {
        val profile = profile()
        // Follow stays off while the version taps start an activity, so the chooser intent can be
        // read from the shadow.
        app.follow = false
        // Tapping the version fixedCode times starts a chooser wrapping a send intent.
        repeat(profile.fixedCode) { app.tap(app.byId(R.id.tv_version)) }
        val chooser = org.robolectric.Shadows.shadowOf(profile).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(android.content.Intent.ACTION_SEND, (chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT))!!.action)
        app.follow = true
        app.tapText(profile.getString(R.string.profile_logout))
        app.tapText(profile.getString(R.string.log_out_positive))
        app.screen<LoginActivity>()
        assertTrue(app.backend.requests.contains("DELETE /api/v3.2/auth"))
        // After logout the server gets DELETE /auth and the stored token is empty.
        assertEquals("", App.authToken)
    }

    @Test
    fun deleteTheAccount() {
        profile("9007654321", "Anna Petrova")
        app.tap(app.byId(R.id.fabEdit))
        app.tapText(app.activity.getString(R.string.edit_user_delete_account))
        val delete = app.screen<DeleteAccountActivity>()
        // The delete button may start disabled, so the test polls until it is enabled.
        app.waitFor("the delete button") { runCatching { app.byId(R.id.btn_delete_account).isEnabled }.getOrDefault(false) }
        app.tap(app.byId(R.id.btn_delete_account))
        app.tapText(delete.getString(R.string.delete_account_confirm))
        app.screen<LoginActivity>()
        assertTrue(app.backend.log.contains("account of +79007654321 deleted"))
    }
}
