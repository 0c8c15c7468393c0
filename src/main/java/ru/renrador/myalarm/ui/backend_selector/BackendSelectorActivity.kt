/*
 * Hosts the backend picker: it creates BackendSelectorViewModel, starts a load from the fixed
 * server, binds the model to the layout and hooks up the save button. Every message that
 * getContentIfNotHandled returns from navigationEvents is shown as a long toast.
 */
package ru.renrador.myalarm.ui.backend_selector

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui.listeners.ClickDispatcher
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.BackendSelectorActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class BackendSelectorActivity : BaseActivity(R.layout.backend_selector_activity) {

    private val binding: BackendSelectorActivityBinding by viewBinding(BackendSelectorActivityBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: BackendSelectorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider hands back the same model after a configuration change, but also still
        // runs, so each onCreate sends a fresh loadBackends(true) request.
        viewModel = ViewModelProvider(this).get(BackendSelectorViewModel::class.java).also {
            it.loadBackends(true)
        }
        binding.viewModel = viewModel
        // A method reference keeps the click handling in saveSettings below.
        binding.btnSaveSettings.setOnClickListener(this::saveSettings)

        viewModel.navigationEvents.observe(this) {
            it.getContentIfNotHandled()?.let { message -> Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
        }
    }

    private fun saveSettings(v: View) {
        // Stores the chosen server, rebuilds the API clients and closes (ClickDispatcher's last kind).
        ClickDispatcher(this, 20).onClick(v)
    }

}
