/*
 * Holds the lock screen's entered digits, dot hints, message and biometric state as observable
 * fields, and checks the PIN once four digits are in. inputDigit fills the first empty slot of
 * digit0 to digit3 and calls verifyCode when the collected code reaches four characters. submitPin
 * either starts the biometric prompt that LockFragment stored here or verifies the typed digits. A
 * correct PIN writes false to IS_LOCK and finishes the activity, while a wrong one empties all
 * slots and sets the bad-PIN message.
 */
package ru.renrador.myalarm.ui.code

import com.github.rtoshiro.secure.SecureSharedPreferences

import ru.renrador.myalarm.utils.LockUtil

import android.text.SpannableString
import androidx.biometric.BiometricPrompt
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import java.util.concurrent.Executor

class LockViewModel(val fragment: LockFragment) : ViewModel() {
    /**
     * code1 to code4, code1hint to code4hint and isBiometricEnabled return the very same field
     * objects as digit0 to digit3, dot1 to dot4 and biometricAvailable, so a value set through
     * either name is seen through both.
     */
    val code1 get() = digit0
    val code2 get() = digit1
    val code3 get() = digit2
    val code4 get() = digit3
    val code1hint get() = dot1
    val code2hint get() = dot2
    val code3hint get() = dot3
    val code4hint get() = dot4
    val isBiometricEnabled get() = biometricAvailable
    /**
     * Assigned only on LockFragment's biometric path, and reading it before then throws.
     */
    lateinit var executor: Executor
    /**
     * These stay null unless that path ran, which is why submitPin checks both before
     * authenticating.
     */
    var biometricPrompt: BiometricPrompt? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null

    val message = ObservableField<SpannableString>()

    /**
     * Starts from the stored setting and is adjusted by LockFragment.onResume once hardware
     * support is known; submitPin needs it non-null.
     */
    val biometricAvailable = ObservableField<Boolean>(LockUtil.getBiometricIsEnabled())

    val dotsVisible = ObservableField<Boolean>(false)

    @JvmField
    val digit0 = ObservableField<String>("")
    @JvmField
    val digit1 = ObservableField<String>("")
    @JvmField
    val digit2 = ObservableField<String>("")
    @JvmField
    val digit3 = ObservableField<String>("")

    val dot1 = ObservableField<SpannableString>(SpannableString(""))
    val dot2 = ObservableField<SpannableString>(SpannableString(""))
    val dot3 = ObservableField<SpannableString>(SpannableString(""))
    val dot4 = ObservableField<SpannableString>(SpannableString(""))

    /**
     * The order matters, because inputDigit fills and submitPin joins these slots first to last.
     */
    val digits = listOf(
        digit0, digit1, digit2, digit3)

    val errorText = ObservableField<String>()

    fun verifyCode(code: String) {
        message.set(SpannableString(""))

        @Suppress("DEPRECATION")
        if (LockUtil.checkPinCode(code)) {
            val editor = SecureSharedPreferences(App.instance).edit()
            editor.putBoolean("IS_LOCK", false)
            editor.apply()
            fragment.activity?.finish()
        } else {
            errorText.set("")
            // Clearing every slot lets the next inputDigit start again at digit0.
            digits.forEach { it.set("") }
            App.appResources!!.getString(R.string.validation_error_bad_pin).also { t ->
                message.set(SpannableString(t))
            }
        }
    }

    /**
     * Trace: with slots "1","2","","" and digit 3, code becomes "12" plus "3" = "123" and no check
     * runs; the next digit gives "1234" and verifyCode runs. If all four slots are already full,
     * the digit is dropped and the existing four-digit code is checked again.
     */
    fun inputDigit(digit: Int) {
        var code = ""
        if (code.length < 4) {

            message.set(SpannableString(""))

            // Collects the entered digits and puts the new one into the first empty position
            for (field in digits) {
                code += field.get()!!
                if (field.get()!!.isEmpty()) {
                    field.set(digit.toString())
                    // Appended after being stored, so code ends with the new digit and the loop
                    // stops.
                    code += field.get()!!
                    break
                }
            }

            if (code.length == 4) {
                verifyCode(code)
            }
        }
    }

    fun submitPin() {
        // The !! holds because the field was created with a value.
        if (biometricAvailable.get()!!) {
            if (biometricPrompt != null && promptInfo != null) {
                biometricPrompt!!.authenticate(promptInfo!!)
            }
        } else {
            var str = ""
            digits.forEach { str += it.get()!! }
            // With fewer than four digits, nothing happens.
            if (str.length == 4) verifyCode(str)
        }
    }
}
