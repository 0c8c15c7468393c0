package ru.renrador.myalarm.ui.profile

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import callbacks.FunctionObserver
import com.bumptech.glide.d
import ui.profile.listeners.DeleteAccountCallbacks
import ui.profile.listeners.DeleteAccountClickListener
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.DeleteAccountActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity
import viewbinding.ViewBindingFactory

class DeleteAccountActivity : BaseActivity(R.layout.delete_account_activity) {

    private val binding: DeleteAccountActivityBinding by d.k(
        this,
        DeleteAccountActivityBinding::class.java,
        ViewBindingFactory.INSTANCE
    )

    lateinit var viewModel: DeleteAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // The integer argument is all that tells these listeners apart: 2 for toolbar navigation,
        // 0 for the back button, 1 for delete.
        binding.toolbar.setNavigationOnClickListener(
            DeleteAccountClickListener(this, 2),
        )

        viewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)

        // Inside run the bare name means the binding's property, so this hands the layout the view
        // model created above and must come after it.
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
