/*
 * Shows the ways the user can receive the login code, built from method names in the fragment
 * arguments. Tapping one asks the activity-scoped CodeViewModel to resend the code that way. State
 * changes go to an ActionDispatcher, and phoneWrong true pops this screen. Each row is an inflated
 * layout with an icon and a title, with dividers around it. A spacer below the list shrinks as
 * rows are added. The permission-result handler retries by voice call once the permission is
 * granted.
 */
package ru.renrador.myalarm.ui.login

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.FragmentSelectCodeProviderBinding
import ru.renrador.myalarm.network.input.AuthMethod
import ru.renrador.myalarm.ui.base.BaseFragment
import app.camera.callbacks.dimenToPixels
import app.livedata.FunctionObserver
import app.util.collections.ActionDispatcher
import kotlin.math.max

class SelectCodeProviderFragment : BaseFragment(R.layout.fragment_select_code_provider) {

    companion object {}

    lateinit var viewModel: CodeViewModel
    val binding: FragmentSelectCodeProviderBinding by viewBinding(FragmentSelectCodeProviderBinding::class.java, CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val privateVH = requireActivity()
        // Scoped to the activity, so this fragment shares its CodeViewModel with other fragments
        // of the same activity.
        viewModel = ViewModelProvider(privateVH).get(CodeViewModel::class.java)

        binding.viewModel = viewModel
        // A code sent by the chosen way takes the user back to the code screen.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(this, 4)))

        // Only a true value navigates up; false leaves the screen as it is.
        viewModel.phoneWrong.observe(viewLifecycleOwner, {
            if (it) findNavController().navigateUp()
        })
        // Names that match no AuthMethod's method are dropped, duplicates stay as duplicate rows,
        // and a missing argument gives an empty list. An empty list leaves the padding untouched
        // and adds no rows.
        val authMethods = args.getStringArrayList("ARG_AVAILABLE_AUTH_METHODS")?.mapNotNull { interval ->
            AuthMethod.values().firstOrNull { it.method == interval }
        }.orEmpty()
        if (authMethods.isNotEmpty()) {
            // Динамически задаем paddingBottom основываясь на количестве кнопок.
            // Это позволит их все вставить в видимую часть экрана и явно указать,
            // что есть еще пункты в списке, проскролливая вниз.
            // Максимальный paddingBottom == 340 dp.
            binding.bottomPadding.apply {
                val lp = layoutParams
                // Each row counts as 60 dp. Three methods give 340 − 180 = 160 dp, five give 40,
                // and six or more clamp to 0.
                val h = max(0, 340 - authMethods.size * 60)
                lp.height = dimenToPixels(App.appResources, TypedValue.COMPLEX_UNIT_DIP, h.toFloat())
                    .toInt()
                // The params object is assigned back so the view applies the new height.
                layoutParams = lp
            }
            val inflater = LayoutInflater.from(context)
            authMethods.forEachIndexed { index, authMethod ->
                if (index == 0) {
                    val divider = inflater.inflate(
                        R.layout.layout_divider,
                        binding.llProviders,
                        false
                    ) as FrameLayout
                    binding.llProviders.addView(divider)
                }

                val layout = inflater.inflate(
                    R.layout.layout_code_provider,
                    binding.llProviders,
                    false
                ) as ConstraintLayout
                layout.findViewById<ConstraintLayout>(R.id.btnCodeProvider)
                    .setOnClickListener {
                        viewModel.resendCode(true, authMethod)
                    }
                // This when is used as a value, so it must cover every AuthMethod constant. Each
                // constant maps to an icon resource and a title string.
                val (paramResId, providerTitle) = when (authMethod) {
                    AuthMethod.SMS -> R.drawable.ic_provider_sms to
                            getString(R.string.getting_code_in_sms)
                    AuthMethod.VOICE_CALL -> R.drawable.ic_provider_call to
                            getString(R.string.getting_code_in_call)
                    AuthMethod.TELEGRAM -> R.drawable.ic_provider_telegram to
                            getString(R.string.getting_code_in_telegram)
                    AuthMethod.WHATSAPP -> R.drawable.ic_provider_whatsapp to
                            getString(R.string.getting_code_in_whatsapp)
                }
                layout.findViewById<TextView>(R.id.tvProviderTitle).text = providerTitle
                layout.findViewById<ImageView>(R.id.ivProviderLogo).setImageResource(paramResId)
                binding.llProviders.addView(layout)

                val divider = inflater.inflate(
                    R.layout.layout_divider,
                    binding.llProviders,
                    false
                ) as FrameLayout
                binding.llProviders.addView(divider)
            }
        }
    }

    /**
     * The same value LoginActivity uses for its READ_PHONE_STATE request. Results reach this
     * handler only for requests routed through this fragment.
     */
    val permissionRequestCode = 1001
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // An empty result, which the platform delivers when a request is interrupted, is
            // treated the same as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_code_provider_permission),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // On grant, loading is switched on before the voice-call resend, so the progress
                // state shows while the request runs.
                viewModel.loading.set(true)
                viewModel.resendCode(retry = true, AuthMethod.VOICE_CALL)
            }
        } else {
            // Other request codes fall through to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
