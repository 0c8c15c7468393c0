/*
 * Sets up the account deletion screen. It binds the layout to a DeleteAccountViewModel and shows a
 * toolbar with an up arrow. The toolbar navigation, back button and delete button each get a
 * DeleteAccountClickListener, told apart by the codes 2, 0 and 1. It then observes the view
 * model's deleteResult and message LiveData through FunctionObserver wrappers around
 * DeleteAccountCallbacks with codes 0 and 1.
 */
package ru.renrador.myalarm.ui.profile

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.camera.callbacks.FunctionObserver
import ui.profile.listeners.DeleteAccountCallbacks
import ui.profile.listeners.DeleteAccountClickListener
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.DeleteAccountActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class DeleteAccountActivity : BaseActivity(R.layout.delete_account_activity) {

    val binding: DeleteAccountActivityBinding by viewBinding(DeleteAccountActivityBinding::class.java, CreateMethod.BIND)

    lateinit var viewModel: DeleteAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener(
            DeleteAccountClickListener(this, 2),
        )

        // Must be assigned before the binding and the observers below read it, because reading a
        // lateinit property before assignment throws.
        viewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)

        binding.run {
            viewModel = this@DeleteAccountActivity.viewModel
        }

        viewModel.deleteResult.observe(
            this,
            FunctionObserver(8, DeleteAccountCallbacks(this, 0)),
        )

        binding.btnBack.setOnClickListener(
            DeleteAccountClickListener(this, 0),
        )

        binding.btnDeleteAccount.setOnClickListener(DeleteAccountClickListener(this, 1))

        viewModel.message.observe(this, FunctionObserver(8, DeleteAccountCallbacks(this, 1)))
    }

}
