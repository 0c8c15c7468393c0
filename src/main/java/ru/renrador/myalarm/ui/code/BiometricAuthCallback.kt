/*
 * Handles the result of a biometric prompt on the PIN screen. Errors and rejected matches show a
 * message through the view model's fragment. A successful match unlocks the app and closes the
 * activity.
 */
package ru.renrador.myalarm.ui.code

import com.github.rtoshiro.secure.SecureSharedPreferences
import androidx.biometric.BiometricPrompt
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

class BiometricAuthCallback(
        private val viewModel: PinCodeViewModel) :
        BiometricPrompt.AuthenticationCallback()
{
    override fun onAuthenticationError(errorCode: Int,
                                       errString: CharSequence)
    {
        super.onAuthenticationError(errorCode, errString)

        // The system's error text follows the generic message after a colon, while a rejected
        // match shows the generic text alone.
        viewModel.fragment.showMessage("${App.appResources!!.getString(R.string.general_error_generic)}: $errString")
    }

    override fun onAuthenticationFailed()
    {
        super.onAuthenticationFailed()

        viewModel.fragment.showMessage(App.appResources!!.getString(R.string.general_error_generic))
    }

    override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult)
    {
        super.onAuthenticationSucceeded(result)

        // Clears IS_LOCK, as a correct PIN does, before closing the host activity.
        SecureSharedPreferences(App.instance).edit().run {
            putBoolean("IS_LOCK", false)
            apply()
        }
        viewModel.fragment.activity?.finish()
    }
}
