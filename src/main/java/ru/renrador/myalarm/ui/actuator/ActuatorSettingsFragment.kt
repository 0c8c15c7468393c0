/*
 * Shows one actuator's settings using the ActuatorListViewModel shared through the host activity,
 * observing settingsUpdated and asking for a fresh load each time the view is created.
 */
package ru.renrador.myalarm.ui.actuator

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ChangeObserver
import app.util.collections.ClickListener
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ActuatorSettingsFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class ActuatorSettingsFragment : BaseFragment(R.layout.actuator_settings_fragment) {
    val binding by viewBinding(ActuatorSettingsFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ActuatorListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, null, ClickListener(this, 28))

        viewModel = ViewModelProvider(requireActivity()).get(ActuatorListViewModel::class.java)
        viewModel.settingsUpdated.observe(viewLifecycleOwner, ChangeObserver(this, 2))
        binding.viewModel = viewModel
        // Passes notifyOnly false and showProgress true. The model's actuatorId must already be
        // set, or this load throws.
        viewModel.loadActuatorSettings(false, true)
    }
}
