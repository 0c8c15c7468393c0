/*
 * Shows the push-notification sub-screen with its layout bound to the ObjectSettingsViewModel of
 * the host ObjectSettingsActivity. The push flags and counts it displays are therefore the same
 * fields the other settings screens use. Toolbar clicks and messageEvent are handled through
 * ClickListener and ActionDispatcher.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.livedata.FunctionObserver
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.PushSettingsFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment
import app.util.collections.ActionDispatcher
import app.util.collections.ClickListener

/**
 * Подэкран push-уведомлений.
 */
class PushSettingsFragment : BaseFragment(R.layout.push_settings_fragment) {
    private val binding by viewBinding(PushSettingsFragmentBinding::class.java, CreateMethod.BIND)
    private lateinit var viewModel: ObjectSettingsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, null, ClickListener(this, 10))
        // The host must be ObjectSettingsActivity: any other activity makes this cast throw a
        // ClassCastException.
        viewModel = ViewModelProvider(requireActivity() as ObjectSettingsActivity)[ObjectSettingsViewModel::class.java]
        binding.viewModel = viewModel
        // Bound to viewLifecycleOwner so the observer is removed with the view;
        // ObjectSettingsFragment observes the same messageEvent.
        viewModel.messageEvent.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(this, 7), 0.toByte(), 0.toByte()))
    }
}
