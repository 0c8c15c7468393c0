/*
 * Lets the user enter and submit a user code through the activity-scoped ObjectSettingsViewModel.
 * String error events appear as short toasts, and the screen closes once userCodeLiveData gets a
 * non-empty code. Each time the view is created, it resets the access flag, the code LiveData and
 * the input field.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.UserCodeFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment
import app.ui.listeners.ClickDispatcher

class UserCodeFragment : BaseFragment(R.layout.user_code_fragment) {

    /*-----Properties-----*/
    val binding by viewBinding(UserCodeFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ObjectSettingsViewModel

    /*-----Lifecycle-----*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelProvider(requireActivity() as ObjectSettingsActivity).get(ObjectSettingsViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            (it as? String)?.let { message -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() }
        })
        viewModel.userCodeLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                requireActivity().onBackPressed()
            }
        })
        // The update asks for confirmation first (ClickDispatcher kind 13).
        binding.flUpdateUserCode.setOnClickListener(ClickDispatcher(this, 13))
        binding.toolbar.setupToolbar(R.drawable.ic_arrow_back_white) { requireActivity().onBackPressed() }
        viewModel.hasAccessFlag.set(false)
        // This runs before the view lifecycle starts, so the observer above first receives this
        // empty string. An empty string does not close the screen, whereas a code left from an
        // earlier visit would pop the screen at once.
        viewModel.userCodeLiveData.value = ""
        viewModel.userCodeField.set("")
    }
}
