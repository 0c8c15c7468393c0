/*
 * Shows the actuator mode screen over ActuatorListActivity, using that activity's ViewModel so
 * that mode choices edit the same state the list shows. Its toolbar has a chevron icon and a
 * listener built from this fragment, and it observes events and errorMessage through handlers with
 * indices 0 and 1.
 */
package ru.renrador.myalarm.ui.actuator

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.actuator.ActuatorModeHandler
import app.camera.callbacks.FunctionObserver
import app.util.collections.ClickListener
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ActuatorModeFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class ActuatorModeFragment : BaseFragment(R.layout.actuator_mode_fragment) {
    private val binding by viewBinding(ActuatorModeFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ActuatorListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, R.drawable.vector_ic_chevron_left_24dp,
            ClickListener(this, 27))

        // The cast requires the host to be ActuatorListActivity; any other host throws
        // ClassCastException.
        viewModel = ViewModelProvider(requireActivity() as ActuatorListActivity)
            .get(ActuatorListViewModel::class.java)
        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(20, ActuatorModeHandler(this, 0)))
        viewModel.errorMessage.observe(viewLifecycleOwner, FunctionObserver(20, ActuatorModeHandler(this, 1)))
        binding.viewModel = viewModel
    }
}
