/*
 * Hosts the users navigation graph and creates the activity-scoped UsersViewModel that its
 * fragments also obtain. It forwards the view model's navigationEvent to an ActionDispatcher.
 */
package ru.renrador.myalarm.ui.users

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.UserListActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity

import app.util.collections.ActionDispatcher
import app.livedata.FunctionObserver

class UserListActivity : BaseActivity(R.layout.user_list_activity) {

    private val binding by viewBinding(UserListActivityBinding::class.java, CreateMethod.BIND)

    override fun onBackPressed() {
        val curFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // Looks at the first child of the nav host; back from UsersListFragment closes the
        // activity, while other screens use the default back handling.
        val innerFragment = curFragment?.childFragmentManager?.fragments?.get(0)
        if (innerFragment is UsersListFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When restored from saved state, the activity finishes at once without creating the view
        // model or its observer.
        if (savedInstanceState != null) {
            // Activity создается заново
            finish()
            return
        }

        val viewModel = ViewModelProvider(this).get(UsersViewModel::class.java)

        viewModel.navigationEvent.observe(this, FunctionObserver(ActionDispatcher(this, 10), 0.toByte(), 0.toShort()))
    }
}
