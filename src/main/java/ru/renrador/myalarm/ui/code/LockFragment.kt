/*
 * Shows the four-slot lock screen and, on each resume, offers fingerprint unlock when the device
 * supports it and the user turned it on. onViewCreated builds a LockViewModel around this fragment
 * and fills its four dot hints. onResume, which the lifecycle runs after that, reads the view
 * model to pick the biometric state. On the supported path it builds the prompt, stores it and its
 * info on the view model, and starts it at once. A successful fingerprint, like a correct PIN in
 * LockViewModel.verifyCode, writes false to IS_LOCK in SecureSharedPreferences and finishes the
 * host activity.
 */
package ru.renrador.myalarm.ui.code

import com.github.rtoshiro.secure.SecureSharedPreferences

import ru.renrador.myalarm.utils.LockUtil

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.LockFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class LockFragment : BaseFragment(R.layout.lock_fragment) {
    private val binding by viewBinding<LockFragmentBinding>()
    /**
     * Created in onViewCreated, and onResume relies on that having run first, since reading this
     * lateinit before it is set throws.
     */
    lateinit var viewModel: LockViewModel

    private var type = PinFragmentType.SET

    /**
     * Runs on every return to the screen, so the prompt is rebuilt and shown again each time the
     * fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        viewModel.biometricAvailable.let { available ->
            when (BiometricManager.from(viewModel.fragment.requireContext()).canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    // With hardware ready but the setting off, no prompt is built and
                    // biometricAvailable keeps the value the view model read from the same
                    // setting.
                    if (LockUtil.getBiometricIsEnabled()) {
                        // Always sets true here, because the check above just returned true;
                        // submitPin then sends taps to the prompt instead of checking digits.
                        available.set(LockUtil.getBiometricIsEnabled())
                        // The main executor delivers the callbacks below on the UI thread, where
                        // finishing the activity and showing a message take place.
                        viewModel.executor = ContextCompat.getMainExecutor(viewModel.fragment.requireContext())
                        viewModel.biometricPrompt = BiometricPrompt(viewModel.fragment, viewModel.executor,
                            object : BiometricPrompt.AuthenticationCallback() {
                                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                    super.onAuthenticationSucceeded(result)
                                    // The same write verifyCode makes on a correct PIN, done
                                    // before the activity is closed.
                                    val editor = SecureSharedPreferences(App.instance).edit()
                                    editor.putBoolean("IS_LOCK", false)
                                    editor.apply()
                                    viewModel.fragment.activity?.finish()
                                }
                                override fun onAuthenticationFailed() {
                                    super.onAuthenticationFailed()
                                    // Called for a fingerprint that was read but not matched; the
                                    // library keeps the prompt open for another try.
                                    App.appResources!!.getString(R.string.authentication_error).also { showMessage(it) }
                                }
                            })

                        // The builder requires the negative button text when device credentials
                        // are not allowed, and build() throws without it.
                        viewModel.promptInfo = BiometricPrompt.PromptInfo.Builder()
                            .setTitle(App.appResources!!.getString(R.string.fingerprint_prompt_title))
                            .setSubtitle(App.appResources!!.getString(R.string.fingerprint_prompt_subtitle))
                            .setNegativeButtonText(App.appResources!!.getString(R.string.cancel))
                            .build()
                        // Both were just assigned, so this check passes on this path and the
                        // prompt starts without waiting for a tap.
                        if (viewModel.biometricPrompt != null && viewModel.promptInfo != null) {
                            viewModel.biometricPrompt!!.authenticate(viewModel.promptInfo!!)
                        }
                    }
                }
                // These three results turn biometrics off: no sensor, a sensor that is busy or
                // unavailable, or no fingerprint enrolled.
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    available.set(false)
                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    available.set(false)
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    available.set(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PinCodeActivity creates this fragment without arguments, so in that case type keeps its
        // SET default.
        arguments?.let { bundle ->
            if (bundle.containsKey(PIN_FRAGMENT_TYPE)) {
                this.type = bundle.getSerializable(PIN_FRAGMENT_TYPE) as PinFragmentType
            }
        }

        // Lets the compat library inflate vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // A new view model is made on each view creation, and that is the one onResume reads
        // afterwards.
        viewModel = LockViewModel(this)
        binding.viewModel = viewModel

        // One dot placeholder shared by all four positions
        val span = ImageSpan(viewModel.fragment.requireContext(), R.drawable.pin_dot)
        val dot = SpannableString("_")
        // The ImageSpan covers index 0 to 1, the whole "_", so each slot draws the pin_dot
        // drawable instead of the underscore.
        dot.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        viewModel.dot1.set(dot)
        viewModel.dot2.set(dot)
        viewModel.dot3.set(dot)
        viewModel.dot4.set(dot)

    }


    companion object {
        /**
         * Argument key read in onViewCreated, with the same text as PinCodeActivity's extra key.
         */
        const val PIN_FRAGMENT_TYPE = "PIN_FRAGMENT_TYPE"
    }
}
