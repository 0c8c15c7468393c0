/*
 * Shows the invite screen for the activity-scoped UsersViewModel. It binds the view model and
 * routes its message events to this fragment. It then builds the share text, wires the toolbar's
 * back arrow to pop the back stack, and focuses the input field after a 500 ms delay.
 */
package ru.renrador.myalarm.ui.user_profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.livedata.FunctionObserver
import app.util.collections.ActionDispatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.InviteUserFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment
import ru.renrador.myalarm.ui.users.UsersViewModel

class InviteUserFragment : BaseFragment(R.layout.invite_user_fragment) {
    private lateinit var viewModel: UsersViewModel
    val binding by viewBinding(InviteUserFragmentBinding::class.java)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[UsersViewModel::class.java]
        binding.viewModel = viewModel
        // A refused invite's message shows on this screen (ActionDispatcher kind 9).
        viewModel.messageEvent.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(this, 9), '\u0000', false))
        // The share text holds isNotSelf formatted into share_hint_0.
        binding.sharedText = String.format(getString(R.string.share_hint_0), viewModel.isNotSelf.get())
        if (activity != null) {
            // This step runs only while the fragment is attached to an activity. The lambda pops
            // this fragment off the back stack.
            setupToolbar(binding.editUserToolbar, R.drawable.ic_arrow_back) {
                requireFragmentManager().popBackStack()
            }
        }
        // The delayed focus is posted on the field's own view, so it runs 500 ms later on the UI
        // thread.
        binding.formattedEdt.postDelayed({ focusEditTextDelayed(binding.formattedEdt.mainEdt) }, 500)
    }
}
