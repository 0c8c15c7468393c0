/*
 * Shows zone settings through the activity-scoped ObjectSettingsViewModel. Each progress value is
 * copied into zonesLiveData. Refresh events go to a FunctionObserver that wraps a ZoneListRenderer
 * built on this fragment. When the view is destroyed, it logs an analytics event saying whether
 * the object is user-controlled or security-center based.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.actions.ZoneListRenderer
import app.camera.callbacks.FunctionObserver
import androidx.lifecycle.ViewModelProvider
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ZoneSettingsFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class ZoneSettingsFragment : BaseFragment(R.layout.zone_settings_fragment) {

    /*-----Properties-----*/
    val binding by viewBinding(ZoneSettingsFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ObjectSettingsViewModel

    /*-----Lifecycle-----*/
    override fun onDestroyView() {
        super.onDestroyView()
        val params = Bundle()
        params.putString("object_type",
            if (DataModel.isSelfGuardObject.get()!!) "user_controlled" else "security_center_based")
        App.instance.logEventWithParams("object_settings_zone_closed", params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelProvider(requireActivity() as ObjectSettingsActivity).get(ObjectSettingsViewModel::class.java)
        binding.viewModel = viewModel
        // The observer is tied to the view lifecycle, so forwarding stops once this view is
        // destroyed.
        viewModel.progress.observe(viewLifecycleOwner, Observer { viewModel.zonesLiveData.value = it })
        viewModel.refreshEvent.observe(viewLifecycleOwner, FunctionObserver(14, ZoneListRenderer(this, 1)))
        binding.toolbar.setupToolbar(null) { requireActivity().onBackPressed() }
    }
}
