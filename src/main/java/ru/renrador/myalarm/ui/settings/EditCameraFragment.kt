/*
 * Lets the user edit a camera's name, sharing CameraSettingsViewModel with its host activity. It
 * closes through the activity's back handling, either on cameraSelectedEvent or from the toolbar,
 * and shows errors on the name field.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.EditCameraFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class EditCameraFragment : BaseFragment(R.layout.edit_camera_fragment) {
    private val binding: EditCameraFragmentBinding by viewBinding(EditCameraFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: CameraSettingsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be CameraSettingsActivity; using it as owner returns the instance the
        // activity created.
        viewModel = ViewModelProvider(requireActivity() as CameraSettingsActivity)
            .get(CameraSettingsViewModel::class.java)

        // Tied to viewLifecycleOwner so observers stop with the view and do not pile up when it is
        // recreated.
        viewModel.cameraSelectedEvent.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }

        // Only the first error is shown; an empty or non-list value clears the field's error.
        viewModel.errorEvent.observe(viewLifecycleOwner) { errors ->
            binding.edtName.error = (errors as? List<*>)?.firstOrNull()?.toString()
        }

        binding.viewModel = viewModel
        binding.toolbar.let {
            setupToolbar(it, R.drawable.baseline_close_24) {
                requireActivity().onBackPressed()
            }
        }
        focusEditTextDelayed(binding.edtName)
    }
}
