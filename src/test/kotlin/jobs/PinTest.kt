/*
 * Checks that a PIN set, changed or cleared on the profile screen decides what the lock screen
 * asks for when the app is left and returned to. It also checks that turning on biometrics first
 * sets a PIN. The PIN setup screens take digits typed into a field, while the lock screen takes
 * taps on digit keys. Each step waits for the expected activity before going on.
 */
package jobs

import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.code.PinCodeActivity
import ru.renrador.myalarm.ui.main.MainActivity
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity

/** A PIN set, changed and cleared on the profile screen is the PIN the lock screen asks for on return. */
@RunWith(RobolectricTestRunner::class)
class PinTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** The PIN screens take the digits in their one field, as the system keyboard types them. */
    private fun typePin(pin: String) {
        val screen = app.screen<PinCodeActivity>()
        // More than one et_all_code may be in the view tree, so the last shown one is used.
        val field = app.views(screen.window.decorView).filterIsInstance<EditText>().last { it.id == R.id.et_all_code && it.isShown }
        field.setText(pin)
        // The idle gives the screen time to take the digits and move to its next step or close.
        app.idle(500)
    }

    /**
     * On the lock screen the digits are keys tapped by their text, unlike the setup field.
     */
    private fun unlockWith(pin: String) = pin.forEach { app.tapText(it.toString()) }

    @Test
    fun setChangeAndClearThePin() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.fl_user_profile))
        val profile = app.screen<ProfileSettingsActivity>()

        app.tap(profile.findViewById(R.id.switch_code))
        // The new PIN is typed twice: once to enter it and once to confirm it.
        typePin("1234")
        typePin("1234")
        app.screen<ProfileSettingsActivity>()

        app.leaveAndReturn()
        app.screen<PinCodeActivity>()
        unlockWith("5555")
        // A wrong PIN keeps the lock screen up and shows the bad-PIN message.
        assertTrue(app.withText(profile.getString(R.string.validation_error_bad_pin)) != null)
        unlockWith("1234")
        app.screen<ProfileSettingsActivity>()

        app.tap(profile.findViewById(R.id.clChangeCode))
        // Changing the PIN asks for the current one and then the new one twice.
        typePin("1234")
        typePin("4321")
        typePin("4321")
        app.screen<ProfileSettingsActivity>()
        app.leaveAndReturn()
        app.screen<PinCodeActivity>()
        unlockWith("4321")
        app.screen<ProfileSettingsActivity>()

        app.tap(profile.findViewById(R.id.switch_code))
        // Turning the switch off asks for the current PIN once. After that, leaving and returning
        // shows no lock screen.
        typePin("4321")
        app.screen<ProfileSettingsActivity>()
        app.leaveAndReturn()
        assertEquals(ProfileSettingsActivity::class.java, app.activity.javaClass)
    }

    @Test
    fun theBiometricSwitchAsksForAPinFirst() {
        val main = app.start().logIn() as MainActivity
        app.tap(main.findViewById(R.id.fl_user_profile))
        val profile = app.screen<ProfileSettingsActivity>()
        app.tap(profile.findViewById(R.id.switch_biometric))
        typePin("2580")
        typePin("2580")
        app.screen<ProfileSettingsActivity>()
        // Biometrics must be on and the PIN set during the same step must check as valid.
        assertTrue(ru.renrador.myalarm.utils.LockUtil.getBiometricIsEnabled())
        assertTrue(ru.renrador.myalarm.utils.LockUtil.checkPinCode("2580"))
    }
}
