package ru.renrador.myalarm.ui.mttask

import android.os.Bundle
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.base.BaseActivity

/**
 * Hosts TaskListFragment; its view model is shared through this activity.
 */
class TaskListActivity : BaseActivity(R.layout.base_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, TaskListFragment()).commitNow()
        }
    }
}
