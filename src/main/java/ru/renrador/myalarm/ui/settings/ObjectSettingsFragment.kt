/*
 * Shows the object's settings screen with its layout bound to the ObjectSettingsViewModel owned by
 * the host activity. It routes three LiveData streams to ObjectSettingsObserver variants and two
 * clicks to ObjectSettingsClickListener variants. On every resume it republishes the camera list,
 * so changes the activity makes to camerasObject, such as a rename, reach the camera observer.
 */
package ru.renrador.myalarm.ui.settings

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import app.actions.ObjectSettingsClickListener
import app.actions.ObjectSettingsObserver
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.camera.callbacks.FunctionObserver
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.ObjectSettingsFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment
import app.util.collections.ClickListener

/**
 * Фрагмент "Настройки" объекта.
 */
class ObjectSettingsFragment : BaseFragment(R.layout.object_settings_fragment) {
    val binding by viewBinding(ObjectSettingsFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: ObjectSettingsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the view model from the activity scope so this screen shares state with the
        // activity and the other settings fragments.
        viewModel = ViewModelProvider(requireActivity())[ObjectSettingsViewModel::class.java]
        binding.viewModel = viewModel
        setupToolbar(binding.toolbar, null, ClickListener(this, 9))
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not register duplicates.
        viewModel.messageEvent.observe(viewLifecycleOwner, FunctionObserver(14, ObjectSettingsObserver(this, 0)))
        viewModel.camerasLiveData.observe(viewLifecycleOwner, FunctionObserver(14, ObjectSettingsObserver(this, 1)))
        viewModel.cameraListEvent.observe(viewLifecycleOwner, FunctionObserver(14, ObjectSettingsObserver(this, 2)))

        binding.clGrantAccess.setOnClickListener(ObjectSettingsClickListener(this, 0))
        binding.tvDeleteUser.setOnClickListener(ObjectSettingsClickListener(this, 1))
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        // A new ArrayList is posted each time, so the observer gets a distinct list object and
        // later edits to camerasObject do not change the list it already holds. The camera objects
        // themselves are shared.
        viewModel.camerasLiveData.value = ArrayList(viewModel.camerasObject)
    }

    companion object {
        /**
         * ObjectSettingsActivity.onActivityResult matches this request code before applying a
         * camera rename.
         */
        const val REQUEST_EDIT_CAMERA = 9008
    }
}
