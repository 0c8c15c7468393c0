/*
 * Drives a PIN screen for a given PinFragmentType, backed by a PinCodeViewModel built around this
 * fragment. onViewCreated reads the type, an optional previous password and the biometric flag
 * from the arguments, then builds the view model and turns the status bar white with dark icons.
 * It prepares a biometric prompt only for ENTER, sets the title and confirming flag per type, and
 * then hooks up the input field's callback and dot hints. onDestroyView undoes the status bar
 * change. PinCodeActivity creates the fragment through getInstance, which puts the type and
 * biometric flag into the arguments.
 */
package ru.renrador.myalarm.ui.code

import ru.renrador.myalarm.utils.LockUtil

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.listeners.DispatchRunnable
import pin.TextClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.PinCodeFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class PinCodeFragment : BaseFragment(R.layout.pin_code_fragment) {
    private val binding by viewBinding<PinCodeFragmentBinding>()
    /**
     * Created in onViewCreated before anything else in this fragment reads it.
     */
    lateinit var viewModel: PinCodeViewModel

    private var pinType = PinFragmentType.ENTER
    /**
     * Set only when the arguments carry PIN_PREVIOUS_PASSWORD, which getInstance never adds, so a
     * fragment from getInstance keeps null here.
     */
    private var previousPassword: String? = null
    private var enableBiometric = false

    /**
     * Restores grey_120 and clears the light-status-bar flag, reversing the white bar and dark
     * icons set in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.statusBarColor = ContextCompat.getColor(App.instance, R.color.grey_120)
        setLightStatusBar(requireActivity(), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.containsKey(PIN_FRAGMENT_TYPE)) {
                this.pinType = bundle.getSerializable(PIN_FRAGMENT_TYPE) as PinFragmentType
            }
            bundle.getString(PIN_PREVIOUS_PASSWORD)?.let { str ->
                this.previousPassword = str
            }
            // getBoolean returns false when the key is absent, so enableBiometric defaults to
            // false.
            bundle.getBoolean(PIN_ENABLE_BIOMETRIC).let {
                this.enableBiometric = it
            }
        }

        // Must come after the arguments are read, since the view model takes them as constructor
        // values.
        viewModel = PinCodeViewModel(this, pinType, previousPassword, enableBiometric)
        binding.viewModel = viewModel

        requireActivity().window.statusBarColor = ContextCompat.getColor(App.instance, R.color.white)

        setLightStatusBar(requireActivity(), false)

        viewModel.biometricVisible.let { visible ->
            val type = viewModel.type
            val fragment = viewModel.fragment
            // Result codes other than the four handled below leave biometricVisible unchanged.
            when (BiometricManager.from(fragment.requireContext()).canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    if (LockUtil.getBiometricIsEnabled()) {
                        // Only ENTER prepares a prompt; SET, CHANGE, CONFIRM and DISABLE leave
                        // biometricVisible and the prompt fields as they were. Unlike
                        // LockFragment.onResume, no authenticate call is made here.
                        if (type == PinFragmentType.ENTER) {
                            // The expression is always true inside these two checks.
                            visible.set(LockUtil.getBiometricIsEnabled() && type == PinFragmentType.ENTER)
                            viewModel.executor = ContextCompat.getMainExecutor(fragment.requireContext())
                            // executor was assigned on the line above, so the !! cannot fail here.
                            viewModel.biometricPrompt = BiometricPrompt(fragment, viewModel.executor!!, BiometricAuthCallback(viewModel))

                            viewModel.promptInfo = BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(App.appResources!!.getString(R.string.fingerprint_prompt_title))
                                    .setSubtitle(App.appResources!!.getString(R.string.fingerprint_prompt_subtitle))
                                    .setNegativeButtonText(App.appResources!!.getString(R.string.cancel))
                                    .build()
                        }
                    }
                }
                // No sensor, an unavailable sensor or nothing enrolled all hide the biometric
                // option.
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    visible.set(false)
                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    visible.set(false)
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    visible.set(false)
                }
            }
        }

        viewModel.run {
            when (type) {
                PinFragmentType.ENTER -> {
                    // ENTER with a non-empty previousPassword shows the change title; with
                    // arguments from getInstance it is null, so the plain enter title is shown.
                    val toolbarTitle: String = if (!previousPassword.isNullOrEmpty()) {
                        App.appResources!!.getString(R.string.validation_input_title_enter_pin_change)
                    } else {
                        App.appResources!!.getString(R.string.validation_input_title_enter_pin)
                    }
                    title.set(toolbarTitle)
                    // confirming is true for ENTER, SET, CHANGE and CONFIRM and false otherwise. The
                    // else branch covers any further enum value.
                    confirming = true
                }
                PinFragmentType.SET -> {
                    title.set(App.appResources!!.getString(R.string.validation_input_title_set_pin))
                    // The PIN is typed twice before it is stored (EditTextCallback's SET branch).
                    confirming = true
                }
                PinFragmentType.CHANGE -> {
                    title.set(App.appResources!!.getString(R.string.validation_input_title_enter_pin_change))
                    confirming = true
                }
                PinFragmentType.CONFIRM -> {
                    title.set(App.appResources!!.getString(R.string.validation_input_title_confirm_pin))
                    confirming = true
                }
                PinFragmentType.DISABLE -> {
                    title.set(App.appResources!!.getString(R.string.validation_input_title_disable_pin))
                    confirming = false
                }
                else -> {
                    title.set(App.appResources!!.getString(R.string.validation_input_title_set_pin))
                    confirming = false
                }
            }
        }

        // Registered only after the title and confirming are set, so every change the callback
        // receives comes to a fully configured view model.
        viewModel.passwordCallback = EditTextCallback(viewModel)

        viewModel.pinInput.addOnPropertyChangedCallback(viewModel.passwordCallback!!)

        // requireView succeeds here because onViewCreated runs after the view exists.
        viewModel.fragment.requireView().findViewById<EditText>(R.id.et_all_code).also { editText ->

            editText.isCursorVisible = false
            // The hidden cursor and disabled long click keep the field from offering text
            // selection.
            editText.setOnClickListener(TextClickListener(editText, 0))
            editText.isLongClickable = false

            // One dot placeholder shared by all four positions
            val span = ImageSpan(viewModel.fragment.requireContext(), R.drawable.pin_dot)
            val dot = SpannableString("_")
            // The ImageSpan covers index 0 to 1, the whole "_", so the drawable replaces the
            // character on screen.
            dot.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            viewModel.hint.set(dot)
            viewModel.hint2.set(dot)
            viewModel.hint3.set(dot)
            viewModel.hint4.set(dot)

            // Posted to the field's message queue, so DispatchRunnable runs with the view model
            // 150 ms later, after this method has returned.
            editText.postDelayed(DispatchRunnable(editText, viewModel), 150)
        }

        // Decremented last, after all the setup above has run.
        App.CountingIdlingResourceSingleton.decrement()
    }

    companion object {
        const val PIN_FRAGMENT_TYPE = "PIN_FRAGMENT_TYPE"
        const val PIN_PREVIOUS_PASSWORD = "PIN_PREVIOUS_PASSWORD"
        const val PIN_ENABLE_BIOMETRIC = "PIN_ENABLE_BIOMETRIC"

        /**
         * Only the type and the biometric flag go into the arguments, and onViewCreated reads them
         * back under the same keys.
         */
        fun getInstance(type: PinFragmentType, enableBiometric: Boolean): PinCodeFragment {
            return PinCodeFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putSerializable(PIN_FRAGMENT_TYPE, type)
                    bundle.putBoolean(PIN_ENABLE_BIOMETRIC, enableBiometric)
                }
            }
        }

        // Enabled clears the light status bar flag, disabled sets it (dark icons)
        fun setLightStatusBar(pActivity: FragmentActivity, pEnabled: Boolean) {
            // Example with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x2000: flags 0x2400 with pEnabled
            // true becomes 0x2400 AND NOT 0x2000 = 0x0400, while pEnabled false ORs the bit back
            // to give 0x2400. Every other bit passes through unchanged.
            val window = pActivity.window
            var flags = window.decorView.systemUiVisibility
            if (pEnabled) {
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = flags
        }
    }
}
