/*
 * Shows the actuator editor inside ActuatorListActivity and shares that activity's
 * ActuatorListViewModel, so the editor and the list work on one state. After the view exists, it
 * wires the back arrow to navigation, sends the model's events and error messages to
 * EditActuatorHandler, binds the model to the layout and focuses the name field.
 */
package ru.renrador.myalarm.ui.actuator

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.actuator.EditActuatorHandler
import app.camera.callbacks.FunctionObserver
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.EditActuatorFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class EditActuatorFragment : BaseFragment(R.layout.edit_actuator_fragment) {

    private val binding: EditActuatorFragmentBinding by viewBinding(EditActuatorFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ActuatorListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, R.drawable.ic_arrow_back) {
            findNavController().navigateUp()
        }
        // The cast throws ClassCastException under any other host activity. Scoping the model to
        // the activity is what lets the two screens share it.
        viewModel = ViewModelProvider(requireActivity() as ActuatorListActivity).get(ActuatorListViewModel::class.java)
        // viewLifecycleOwner drops these observers when the view is destroyed, so a re-created
        // view does not stack duplicate observers.
        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(20, EditActuatorHandler(this, 0)))
        viewModel.errorMessage.observe(viewLifecycleOwner, FunctionObserver(20, EditActuatorHandler(this, 1)))
        binding.viewModel = viewModel
        focusEditTextDelayed(binding.edtName)
    }
}
