/*
 * Shows the camera timezone layout with a toolbar whose close icon goes through the activity's
 * back handling.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.CameraTimezoneFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

class CameraTimezoneFragment : BaseFragment(R.layout.camera_timezone_fragment) {
    private val binding: CameraTimezoneFragmentBinding by viewBinding(CameraTimezoneFragmentBinding::class.java, CreateMethod.BIND)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated because the binding needs the created view.
        setupToolbar(binding.toolbar, R.drawable.baseline_close_24) {
            requireActivity().onBackPressed()
        }
    }
}
