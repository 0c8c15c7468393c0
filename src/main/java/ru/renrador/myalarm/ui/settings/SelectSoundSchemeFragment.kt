/*
 * Shows the sound-scheme screen and binds it to the ObjectSettingsViewModel shared by
 * ObjectSettingsActivity. The fragment has no close button of its own. It leaves through a back
 * press when the view model's progress becomes false.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.SelectSoundSchemeFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class SelectSoundSchemeFragment : BaseFragment(R.layout.select_sound_scheme_fragment) {

    /*-----Properties-----*/
    private val binding by viewBinding(SelectSoundSchemeFragmentBinding::class.java, CreateMethod.BIND)
    private lateinit var viewModel: ObjectSettingsViewModel

    /*-----Lifecycle-----*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to the activity, so every settings fragment gets the same view
        // model instance. The cast throws if the fragment is hosted by any other activity.
        viewModel = ViewModelProvider(requireActivity() as ObjectSettingsActivity).get(
                ObjectSettingsViewModel::class.java
        )
        binding.viewModel = viewModel
        // Only an explicit false closes the screen; true or null leaves it open.
        viewModel.progress.observe(viewLifecycleOwner, Observer { if (it == false) requireActivity().onBackPressed() })
        binding.toolbar.setupToolbar(null) { requireActivity().onBackPressed() }
    }
}
