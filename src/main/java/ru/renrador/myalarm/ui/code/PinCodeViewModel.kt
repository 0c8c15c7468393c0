package ru.renrador.myalarm.ui.code

import ru.renrador.myalarm.utils.LockUtil

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import android.text.SpannableString
import java.util.concurrent.Executor
import androidx.biometric.BiometricPrompt
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

class PinCodeViewModel(
        val fragment: PinCodeFragment,
        val type: PinFragmentType,
        val previousPassword: String?,
        val biometricEnabled: Boolean,
) : ViewModel()
{
    val title = ObservableField(App.appResources!!.getString(R.string.act_pin_title_enter))
    val errorText = ObservableField<SpannableString>()
    /**
     * The biometric button shows only when the feature flag allows it and the screen is in ENTER
     * mode.
     */
    val biometricVisible = ObservableField(LockUtil.getBiometricIsEnabled() &&
            type == PinFragmentType.ENTER)
    val biometricChecked = ObservableField(false)

    val digit1 = ObservableField("")
    val digit2 = ObservableField("")
    val digit3 = ObservableField("")
    val digit4 = ObservableField("")
    val hint = ObservableField<SpannableString>()
    val hint2 = ObservableField<SpannableString>()
    val hint3 = ObservableField<SpannableString>()
    val hint4 = ObservableField<SpannableString>()
    val subtitle = ObservableField<Any>()
    val message = ObservableField<Any>()
    val caption = ObservableField<Any>()
    val pinInput = ObservableField<String>()

    var passwordCallback: EditTextCallback? = null
    var executor: Executor? = null
    var biometricPrompt: BiometricPrompt? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null
    var confirming = false

    override fun onCleared()
    {
        super.onCleared()

        // Detaches the PIN listener so changes to pinInput no longer drive the fragment once the
        // ViewModel is cleared.
        passwordCallback?.let {
            pinInput.removeOnPropertyChangedCallback(it)
        }
    }
}
