/*
 * The users list screen. It takes the activity-scoped view model, starts loading users, and shows
 * the view model's adapter in a three-column grid. It also observes messageEvent and sets up the
 * toolbar.
 */
package ru.renrador.myalarm.ui.users

import ru.renrador.myalarm.App

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.UserListFragmentBinding
import ru.renrador.myalarm.ui.base.BaseFragment

import app.util.collections.ActionDispatcher
import app.util.collections.ClickListener
import app.livedata.FunctionObserver

class UsersListFragment : BaseFragment(R.layout.user_list_fragment) {

    private val binding by viewBinding(UserListFragmentBinding::class.java, CreateMethod.BIND)
    lateinit var viewModel: UsersViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives in the view model and outlives this view; setting it to null detaches
        // it from the destroyed RecyclerView.
        binding.rvUsers.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(UsersViewModel::class.java)
        binding.viewModel = viewModel
        // Decrements the app's shared idling-resource counter each time the view is created.
        App.CountingIdlingResourceSingleton.decrement()

        //Запускаем загрузку записей
        viewModel.loadUsers()
        binding.rvUsers.adapter = viewModel.usersAdapter
        // Three columns, so 7 users fill 3 rows.
        binding.rvUsers.layoutManager = GridLayoutManager(requireContext(), 3)

        // Bound to the view lifecycle, so the observer goes away with the view.
        viewModel.messageEvent.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(this, 11), '\u0000', false))

        if (activity != null) {
            setupToolbar(binding.toolbar, R.drawable.arrow_back_white, ClickListener(this, 16))
        }
    }
}
