/*
 * Shows the entry screen for a four-character login code and fills in its shared CodeViewModel
 * from the fragment arguments. onViewCreated reads the auth method, phone, allowed methods,
 * countdown and the ARG_FROM_AUTH flag. It then sets the model's digit placeholders, subtitle,
 * hint, description and method label. While the fragment is resumed with the voice-call method and
 * READ_PHONE_STATE granted, a CallStateListener receives call-state changes from the
 * TelephonyManager. onResume and onDestroy unregister that listener by listening with LISTEN_NONE.
 */
package ru.renrador.myalarm.ui.login

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import app.util.collections.ActionDispatcher
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.dialog.CallStateListener
import auth.CodeState
import ru.renrador.myalarm.utils.formatPhone
import app.livedata.FunctionObserver
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.FragmentCodeBinding
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.ui.base.BaseFragment

class CodeFragment : BaseFragment(R.layout.fragment_code) {

    private val binding by viewBinding(FragmentCodeBinding::class.java, CreateMethod.BIND)

    private var phoneStateListener: CallStateListener? = null
    private var telephonyManager: TelephonyManager? = null

    lateinit var viewModel: CodeViewModel

    var currentTarget = CodeState.Code

    companion object {}

    override fun onDestroy() {
        super.onDestroy()
        if (phoneStateListener != null && telephonyManager != null) {
            telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        phoneStateListener = null
        telephonyManager = null
    }

    override fun onResume() {
        super.onResume()

        // Detaches any listener left from an earlier resume before a new one may be registered.
        phoneStateListener?.let { telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
        // viewModel.authMethod here is the value onViewCreated set when ARG_FROM_AUTH was true;
        // otherwise it is whatever the activity-scoped model already held.
        if (viewModel.authMethod == AuthMethod.VOICE_CALL && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            phoneStateListener = CallStateListener(this)

            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()
        // The model is scoped to the activity, so other fragments of the same activity get this
        // same CodeViewModel and its state.
        viewModel = ViewModelProvider(requireActivity()).get(CodeViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(this, 2)))

        // An absent or unrecognized ARG_AUTH_METHOD string falls back to SMS.
        val authMethod = AuthMethod.values()
            .find { it.method == arguments.getString("ARG_AUTH_METHOD") }
            ?: AuthMethod.SMS

        val phone = arguments.getString("VALUE_PHONE", "")!!
        // Strings that match no AuthMethod are dropped. For example, a list of two entries where
        // only one matches becomes a list of one, and that hides the selector below.
        val allowedAuthMethods = arguments.getStringArrayList("ARG_AVAILABLE_AUTH_METHODS")
            ?.map { allowed ->
                AuthMethod.values().find {
                    it.method == allowed
                }
            }
            ?.filterNotNull()

        // A missing list counts as zero, so the provider selector is shown only when at least two
        // known methods are allowed.
        if ((allowedAuthMethods?.size
                ?: 0) <= 1
        ) binding.flSelectCodeProvider.visibility = View.GONE

        val fromAuth = arguments.getBoolean("ARG_FROM_AUTH")
        val countdown = arguments.getInt("ARG_COUNTDOWN")

        val underscoreSpan =
            ImageSpan(requireContext(), R.drawable.ic_underscore)

        val hint = viewModel.voiceHint
        val subtitle = viewModel.subtitle

        viewModel.state.value = CodeState.Code
        viewModel.mPhone = phone
        // The method and timer come from the arguments only when the screen is opened from the
        // auth step; otherwise the model keeps its earlier authMethod and timer. A countdown of 60
        // starts a 60 000 ms CountdownTimer, while zero or a missing value starts none.
        if (fromAuth) {
            viewModel.authMethod = authMethod
            if (countdown > 0) {
                viewModel.startTimer(countdown, true)
            }
            viewModel.isVoiceCall.set(viewModel.authMethod == AuthMethod.VOICE_CALL)
        }

        // A single SpannableString, whose one character is drawn as the underscore image, is
        // placed in all four digit fields.
        val underscore = SpannableString("_").apply {
            setSpan(underscoreSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        viewModel.digit1.set(underscore)
        viewModel.digit2.set(underscore)
        viewModel.digit3.set(underscore)
        viewModel.digit4.set(underscore)

        val res = App.appResources!!
        // subtitle and hint here are the model's subtitle and voiceHint fields, read above.
        if (viewModel.authMethod == AuthMethod.VOICE_CALL) {
            subtitle
                .set(
                    SpannableString(
                        res.getString(R.string.enter_voice_call_title)
                    )
                )
            hint
                .set(
                        SpannableString(
                        res.getString(R.string.voice_call_hint)
                    )
                )
        } else {
            subtitle
                .set(
                        SpannableString(
                        res.getString(R.string.last_sms_code_digits)
                    )
                )
            hint
                .set(SpannableString(""))
        }
        viewModel
            .descriptionText
            .set(
                SpannableString(
                    res.getString(
                        R.string.fragment_code_description,
                        phone.formatPhone()
                    )
                )
            )
        // A null authMethod is labeled as SMS. The when has no else branch, so it compiles only
        // while it names every AuthMethod constant.
        val labelMethod = viewModel.authMethod ?: AuthMethod.SMS
        viewModel
            .methodLabel
            .set(
                SpannableString(
                    res.getString(
                        when (labelMethod) {
                            AuthMethod.SMS -> R.string.auth_method_sms
                            AuthMethod.VOICE_CALL -> R.string.auth_method_callsource
                            AuthMethod.TELEGRAM -> R.string.auth_method_telegram
                            AuthMethod.WHATSAPP -> R.string.auth_method_whatsapp
                        }
                    )
                )
            )
    }
}
