/*
 * Turns each non-null change of the view model's PIN text into display updates and lock actions.
 * Each change first spreads the text over four single-character digit fields. Once four or more
 * characters are present, the entry is judged by the screen type and the confirming flag.
 * Confirming in SET mode stores a new PIN after a second matching entry, and confirming in CHANGE
 * mode checks the old PIN before opening a fresh SET screen. When not confirming, the entry is
 * checked against the stored PIN, and any mismatch clears the input and shows an error.
 */
package ru.renrador.myalarm.ui.code

import ru.renrador.myalarm.utils.LockUtil

import storage.SensorClickListener
import com.github.rtoshiro.secure.SecureSharedPreferences
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.util.Base64
import androidx.databinding.Observable
import crypto.Encryptor
import errors.CryptoException
import java.io.IOException
import keys.KeyHandle
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

class EditTextCallback(private val viewModel: PinCodeViewModel) :
        Observable.OnPropertyChangedCallback()
{
    /**
     * Reads only the current value of pinInput; a null value changes nothing.
     */
    override fun onPropertyChanged(observable: Observable, propertyId: Int)
    {
        viewModel.run {
        // The locals refer to the view model's own ObservableField objects, so every set call
        // below still reaches the bound views.
        val errorText = errorText
        val digit1 = digit1
        val digit2 = digit2
        val digit3 = digit3
        val digit4 = digit4
        val pinInput = pinInput

        pinInput.get()?.let { s ->
            if (s.isEmpty())
            {
                // An empty string, including the one written after a mismatch, blanks all four
                // digit cells but leaves errorText alone, so a mismatch message stays visible
                // until the next digit is typed.
                digit1.set("")
                digit2.set("")
                digit3.set("")
                digit4.set("")
            }
            else
            {
                errorText.set(SpannableString(""))

                // Example: "12" puts "1" in digit1 and "2" in digit2 and blanks the other two;
                // characters past the fourth are not shown but still count in the comparisons
                // below.
                digit1.set(s[0].toString())
                digit2.set(if (s.length > 1) s[1].toString() else "")
                digit3.set(if (s.length > 2) s[2].toString() else "")
                digit4.set(if (s.length > 3) s[3].toString() else "")
            }

            // Only an entry of four or more characters is judged; a shorter one just updates the
            // display.
            if (s.length >= 4)
            {
                val biometricEnabled = biometricEnabled
                val previousPassword = previousPassword

                errorText.set(SpannableString(""))
                when (type)
                {
                    // In SET mode this block acts only while confirming; the check against the
                    // stored PIN further down still runs when confirming is false.
                    PinFragmentType.SET ->
                    {
                        if (confirming)
                        {
                            // A null or empty previousPassword marks the first entry of a new PIN.
                            if (previousPassword.isNullOrEmpty())
                            {
                                // Ask for the new PIN a second time to confirm it
                                val transaction = fragment.requireActivity()
                                        .supportFragmentManager.beginTransaction()
                                // The pushed fragment gets the first entry as
                                // PIN_PREVIOUS_PASSWORD, together with the same type and biometric
                                // flag, so that a second entry can be compared with it.
                                val retryFragment = PinCodeFragment().apply {
                                    arguments = Bundle().apply {
                                        putSerializable("PIN_FRAGMENT_TYPE", PinFragmentType.SET)
                                        putString("PIN_PREVIOUS_PASSWORD", s)
                                        putBoolean("PIN_ENABLE_BIOMETRIC", biometricEnabled)
                                    }
                                }
                                // The new screen slides up from the bottom on entry and slides
                                // back down when the back stack is popped.
                                transaction.setCustomAnimations(R.anim.up_from_bottom,
                                        R.anim.fade_out, 0, R.anim.down_to_bottom)
                                transaction.addToBackStack("PinCodeRetry")
                                transaction.add(R.id.container, retryFragment, "PinCodeRetry")
                                transaction.commit()

                                // Setting the input to empty re-enters this callback with an empty
                                // string, which blanks this screen's digits.
                                pinInput.set("")
                                errorText.set(SpannableString(""))
                            }
                            else
                            {
                                // Both entries must match exactly; anything else clears the input
                                // and shows the mismatch error.
                                if (previousPassword == s)
                                {
                                    // BIOMETRIC is written only when the flag is true, so a false
                                    // flag leaves any stored value untouched.
                                    if (biometricEnabled)
                                    {
                                        App.instance.setUserProperty("biometric_enabled", biometricEnabled.toString())
                                        SecureSharedPreferences(App.instance).edit().run {
                                            putBoolean("BIOMETRIC", biometricEnabled)
                                            apply()
                                        }
                                    }

                                    App.instance.setUserProperty("pincode_enabled", "true")
                                    SecureSharedPreferences(App.instance).edit().run {
                                        putBoolean("IS_LOCK", false)
                                        apply()
                                    }

                                    // The PIN that the lock screen checks, and an encrypted copy.
                                    LockUtil.setPinCode(s)
                                    // Store the PIN encrypted and Base64-encoded
                                    val pinStore = SensorClickListener(App.instance)
                                    val pinEditor = (pinStore.preferences as SharedPreferences).edit()
                                    if (s != null)
                                    {
                                        // If encryption throws CryptoException or IOException, the
                                        // stack trace is printed and encrypted becomes null. No
                                        // _HBE entry is then written, but the PIN already given to
                                        // LockUtil is kept.
                                        val encrypted = try
                                        {
                                            (pinStore.encryptor as Encryptor).encrypt(s.toByteArray(),
                                                    pinStore.keyHandle as KeyHandle)
                                        }
                                        catch (e: CryptoException)
                                        {
                                            e.printStackTrace()
                                            null
                                        }
                                        catch (e: IOException)
                                        {
                                            e.printStackTrace()
                                            null
                                        }
                                        if (encrypted != null)
                                        {
                                            // The key becomes PIN_CODE_HBE; NO_WRAP keeps the
                                            // Base64 text on a single line.
                                            pinEditor.putString("PIN_CODE" + "_HBE",
                                                    Base64.encodeToString(encrypted, Base64.NO_WRAP))
                                            pinEditor.commit()
                                        }
                                    }
                                    else
                                    {
                                        pinEditor.remove("PIN_CODE" + "_HBE")
                                    }
                                    pinEditor.apply()

                                    // The set flow ends only after the two entries match.
                                    fragment.activity?.finish()
                                }
                                else
                                {
                                    pinInput.set("")
                                    errorText.set(SpannableString(App.appResources!!.getString(R.string.act_pin_error_mismatch)))
                                }
                            }
                        }
                    }

                    // This block acts only while confirming, and then only to verify the current
                    // PIN.
                    PinFragmentType.CHANGE ->
                    {
                        if (confirming)
                        {
                            // Once the entry matches the current PIN, this activity is
                            // replaced by a fresh one in SET mode, where the new PIN is entered
                            // and confirmed.
                            if (LockUtil.checkPinCode(s))
                            {
                                Intent(fragment.activity,
                                        PinCodeActivity::class.java).apply {
                                    putExtra("PIN_FRAGMENT_TYPE",
                                            PinFragmentType.SET)
                                }.run {
                                    fragment.activity?.startActivity(this)
                                    // The transition is set right after startActivity, because
                                    // Android applies it only there.
                                    fragment.activity?.overridePendingTransition(R.anim.up_from_bottom,
                                            R.anim.up_to_top)
                                    fragment.activity?.finish()
                                }
                            }
                            else
                            {
                                // A wrong current PIN clears the entry and shows the mismatch
                                // error, keeping the user on this screen.
                                pinInput.set("")
                                errorText.set(SpannableString(App.appResources!!.getString(R.string.act_pin_error_mismatch)))
                            }
                        }
                    }

                    else ->
                    {
                    }
                }

                // When not confirming, this runs for every type, SET and CHANGE included, and
                // checks the entry against the stored PIN through LockUtil.
                if (!confirming) run {
                    if (LockUtil.checkPinCode(s))
                    {
                        // Branches on the constant's declaration position in PinFragmentType, not
                        // on its name; positions without a case only reset the title.
                        when (type.ordinal)
                        {
                            1 ->
                            {
                                // Clears IS_LOCK, the same flag a successful biometric match
                                // clears, then closes the screen.
                                SecureSharedPreferences(App.instance).edit().run {
                                    putBoolean("IS_LOCK", false)
                                    apply()
                                }
                                fragment.activity?.finish()
                            }

                            3 ->
                            {
                                // Unlocks first, then removes the stored PIN, then closes the
                                // screen.
                                LockUtil.unlock()
                                LockUtil.clearPinCode()
                                fragment.activity?.finish()
                            }

                            4 ->
                            {
                                // Turns biometrics off both as a user property and in the
                                // BIOMETRIC preference.
                                App.instance.setUserProperty("biometric_enabled", false.toString())
                                SecureSharedPreferences(App.instance).edit().run {
                                    putBoolean("BIOMETRIC", false)
                                    apply()
                                }
                                fragment.activity?.finish()
                            }

                            else -> title.set(App.appResources!!
                                    .getString(R.string.act_pin_title_enter))
                        }
                    }
                    else
                    {
                        // A wrong PIN clears the input, and the nested callback blanks the digits
                        // before the mismatch message is set.
                        pinInput.set("")
                        errorText.set(SpannableString(App.appResources!!.getString(R.string.act_pin_error_mismatch)))
                    }
                }
            }
        }
        }
    }
}
