/*
 * Checks the login flow on LoginActivity's own digit keyboard. It types a phone, takes the sent
 * code from the backend's log, enters wrong and right codes, switches to a code by call, backs out
 * of the code screen, picks another server in the backend selector, and starts CodeActivity
 * directly. Helpers tap keys by their visible text and read the newest code from a stub's log. The
 * second stub, other, is started only by the selector test, and both it and the driver are stopped
 * after every test.
 */
package jobs

import android.Manifest
import android.view.View
import android.widget.TextView
import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.backend_selector.BackendSelectorActivity
import ru.renrador.myalarm.ui.login.LoginActivity
import ru.renrador.myalarm.ui.main.MainActivity

/** Log in on the app's keyboard and code screen; the backend selector behind the phone 0000000000. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = AppDriver()
    private val other = BackendStub()

    @After
    fun stop() { app.stop(); other.stop() }

    /**
     * Taps the key whose text is each digit, in order, so the digits must be on visible keys.
     */
    private fun type(digits: String) = digits.forEach { app.tapText(it.toString()) }
    /**
     * Null until the code screen is in the activity's views, which is why the waits compare it
     * against null.
     */
    private fun codeScreen() = app.activity.findViewById<View>(R.id.code_container)
    /**
     * Looks for the digit only inside code_container, so keys with the same text on the phone
     * keyboard are not hit.
     */
    private fun enterCode(code: String) = code.forEach { app.tap(app.withText(it.toString(), codeScreen())!!) }
    private fun sendThePhone(): LoginActivity {
        val login = app.start().screen<LoginActivity>()
        app.answerPermissionPrompt()
        type("9001234567")
        app.tapText(login.getString(R.string.login_submit))
        return login
    }
    /**
     * Takes the newest log line mentioning a login code and keeps the text after its last ": ".
     * For example, "login code for +79001234567: 4821" gives "4821".
     */
    private fun lastCode(server: BackendStub) = server.log.last { "login code" in it }.substringAfterLast(": ")

    @Test
    fun wrongCodeThenTheCodeByCallLogsIn() {
        val login = app.start().screen<LoginActivity>()
        app.answerPermissionPrompt()
        assertEquals("+7", login.binding.formattedEdt.text)
        // Five of the ten digits leave Continue disabled. The other five complete the number,
        // which is shown as +7 900 123-45-67.
        type("90012")
        assertFalse("Continue waits for the whole phone", login.binding.btnPhoneSubmit.isEnabled)
        type("34567")
        assertEquals("+7 900 123-45-67", login.binding.formattedEdt.text)
        app.tapText(login.getString(R.string.login_submit))
        app.waitFor("the code screen") { codeScreen() != null }
        fun text(id: Int) = codeScreen().findViewById<TextView>(id).text.toString()
        assertEquals("Введите код из SMS", text(R.id.title_code))
        assertEquals("Код отправлен на номер +7 900 123-45-67", text(R.id.tv_your_phone_hint))
        val code = lastCode(app.backend)
        // The code entered is different from the one sent: 1111 if the sent code is 0000,
        // otherwise 0000.
        enterCode(if (code == "0000") "1111" else "0000")
        val error = codeScreen().findViewById<TextView>(R.id.error_code)
        app.waitFor("the wrong code's message") { error.isShown && error.text.toString() == login.getString(R.string.code_error_forbidden) }

        app.tapText(login.getString(R.string.select_code_provider))
        app.tapText(login.getString(R.string.getting_code_in_call))
        app.waitFor("the code screen again") { codeScreen() != null }
        assertEquals(login.getString(R.string.enter_voice_call_title), text(R.id.title_code))
        // Asking for the code by call must produce a new code, so the newest log line no longer
        // carries the first one.
        assertTrue(app.backend.log.last { "login code" in it } != "login code for +79001234567: $code")
        enterCode(lastCode(app.backend))
        app.screen<MainActivity>()
    }

    @Test
    fun backFromTheCodeScreenShowsThePhoneFormAgain() {
        val login = sendThePhone()
        app.waitFor("the code screen") { codeScreen() != null }
        app.idle(1000) // the phone form has faded out
        login.onBackPressed()
        app.idle(300)
        // After back, the phone form and keyboard must be fully opaque and shown again, not left
        // at the faded-out alpha.
        assertEquals(1f, login.binding.constraintLayout.alpha)
        assertEquals(1f, login.binding.customKeyboard.alpha)
        assertTrue(login.binding.customKeyboard.isShown)
    }

    @Test
    fun theChosenBackendTakesTheNextRequest() {
        // Points the backends list at the second stub's URL plus v3.2/, and this is set before the
        // app starts. The selector should then offer that server.
        System.setProperty("backends.url", other.start() + "v3.2/")
        // Grants phone-state up front, so this test answers no permission prompt, unlike the
        // others.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val login = app.start().screen<LoginActivity>()
        type("0000000000")
        app.tapText(login.getString(R.string.login_submit))
        val selector = app.screen<BackendSelectorActivity>()
        app.waitFor("the backends list") { app.withText("This machine's backend") != null }
        app.tapText("This machine's backend")
        app.tapText(selector.getString(R.string.backend_selector_save))
        app.screen<LoginActivity>()
        // Ten backspaces clear the ten digits typed before the new number goes in.
        repeat(10) { app.tap(login.findViewById(R.id.button_backspace)) }
        type("79001234567")
        app.tapText(login.getString(R.string.login_submit))
        app.waitFor("the code from the chosen server") { other.log.any { "login code for +79001234567" in it } }
        // The driver's own backend must have got no code request: the login went only to the
        // chosen server.
        assertTrue(app.backend.log.none { "login code" in it })
    }

    /** CodeActivity, which nothing in the app starts, started by its intent once a code is sent. */
    @Test
    fun theCodeActivityStartedByItsIntentLogsIn() {
        val login = sendThePhone()
        app.waitFor("the code") { app.backend.log.any { "login code" in it } }
        // Starts CodeActivity with the phone and a countdown of 60 in the extras it reads.
        app.launch(android.content.Intent(login, ru.renrador.myalarm.ui.login.CodeActivity::class.java)
            .putExtra(ru.renrador.myalarm.ui.login.CodeActivity.VALUE_PHONE, "+79001234567").putExtra(ru.renrador.myalarm.ui.login.CodeActivity.VALUE_COUNTDOWN, 60))
        // A rotation keeps the running countdown rather than starting another.
        val timer = app.screen<ru.renrador.myalarm.ui.login.CodeActivity>().viewModel.timer
        // Recreates the newest activity, as a configuration change such as a rotation does.
        app.controllers.last().recreate()
        assertSame(timer, app.screen<ru.renrador.myalarm.ui.login.CodeActivity>().viewModel.timer)
        // The right code, typed on CodeActivity's keys, must lead to the main screen.
        lastCode(app.backend).forEach { app.tapText(it.toString()) }
        app.screen<MainActivity>()
    }
}
