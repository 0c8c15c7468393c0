/*
 * Holds the observable state that the PIN screen binds to, along with the mode, the first entry of
 * a new PIN and the biometric flag it was created with. EditTextCallback watches pinInput and
 * writes to the digit, error and title fields in response.
 */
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
        @JvmField
        val fragment: PinCodeFragment,
        val type: PinFragmentType,
        val previousPassword: String?,
        val biometricEnabled: Boolean,
) : ViewModel()
{
    @JvmField val isLoading = ObservableField(false)
    val title = ObservableField(App.appResources!!.getString(R.string.act_pin_title_enter))
    /**
     * Each code and text alias is the same ObservableField instance as the field above it, so a
     * binding through either name sees the same value.
     */
    @JvmField val textTitle = title
    val errorText = ObservableField<SpannableString>()
    @JvmField val textError = errorText
    /**
     * Computed once at construction; it is true only on ENTER screens while biometrics are
     * enabled.
     */
    val biometricVisible = ObservableField(LockUtil.getBiometricIsEnabled() &&
            type == PinFragmentType.ENTER)
    val biometricChecked = ObservableField(false)

    @JvmField
    val digit1 = ObservableField("")
    @JvmField val code1 = digit1
    @JvmField
    val digit2 = ObservableField("")
    @JvmField val code2 = digit2
    @JvmField
    val digit3 = ObservableField("")
    @JvmField val code3 = digit3
    @JvmField
    val digit4 = ObservableField("")
    @JvmField val code4 = digit4
    val hint = ObservableField<SpannableString>()
    @JvmField val code1hint = hint
    val hint2 = ObservableField<SpannableString>()
    @JvmField val code2hint = hint2
    val hint3 = ObservableField<SpannableString>()
    @JvmField val code3hint = hint3
    val hint4 = ObservableField<SpannableString>()
    @JvmField val code4hint = hint4
    val subtitle = ObservableField<Any>()
    val message = ObservableField<Any>()
    val caption = ObservableField<Any>()
    @JvmField
    val pinInput = ObservableField<String>()
    @JvmField val allCode = pinInput

    var passwordCallback: EditTextCallback? = null
    var executor: Executor? = null
    var biometricPrompt: BiometricPrompt? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null
    /**
     * Decides which EditTextCallback branch handles a full entry.
     */
    var confirming = false

    override fun onCleared()
    {
        super.onCleared()

        // Detaches the callback stored in passwordCallback from pinInput; a callback that was
        // registered but never stored here stays attached.
        passwordCallback?.let {
            pinInput.removeOnPropertyChangedCallback(it)
        }
    }
}
