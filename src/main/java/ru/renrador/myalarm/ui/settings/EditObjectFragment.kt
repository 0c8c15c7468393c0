/*
 * Lets the user edit an object's name inside ObjectSettingsActivity, sharing its
 * ObjectSettingsViewModel. Its observers turn the view model's toast and message events into
 * screen actions and show the first error on the name field. Each time its view is destroyed it
 * logs an analytics event tagged with the object type.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.actions.EditObjectObserver
import app.camera.callbacks.FunctionObserver
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.EditObjectFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class EditObjectFragment : BaseFragment(R.layout.edit_object_fragment) {
    private val binding: EditObjectFragmentBinding by viewBinding(EditObjectFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ObjectSettingsViewModel


    override fun onDestroyView() {
        super.onDestroyView()
        // Fires on every view destruction, including configuration changes; "user_controlled" is
        // sent when isSelfGuardObject is true, else "security_center_based", and the value must be
        // non-null.
        App.instance.logEventWithParams(
            "object_settings_part_closed",
            bundleOf("object_type" to if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be ObjectSettingsActivity; its scope returns the view model the activity
        // already holds.
        viewModel = ViewModelProvider(requireActivity() as ObjectSettingsActivity)
            .get(ObjectSettingsViewModel::class.java)

        // A save closes this screen once (an earlier save's event does not); a refused one shows its message here.
        viewModel.toastEvent.observe(viewLifecycleOwner, FunctionObserver(14, EditObjectObserver(this, 0)))
        viewModel.messageEvent.observe(viewLifecycleOwner, FunctionObserver(14, EditObjectObserver(this, 1)))
        // Only the first list item appears; an empty list or a non-list value clears the error.
        viewModel.errorEvent.observe(viewLifecycleOwner) { errors ->
            binding.edtName.error = (errors as? List<*>)?.firstOrNull()?.toString()
        }

        binding.viewModel = viewModel
        binding.toolbar.let {
            setupToolbar(it, R.drawable.arrow_back) {
                requireActivity().onBackPressed()
            }
        }
        // The keyboard opens on the name field each time the view is created.
        showKeyboard(binding.edtName)
    }
}
