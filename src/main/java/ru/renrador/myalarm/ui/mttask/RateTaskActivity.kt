/*
 * Opens the screen for rating a task, using task, object and centre ids passed in intent extras,
 * and it can be reached from a push notification. On first creation it logs push opens, fills in
 * missing object or centre ids from the current selection, and puts a RateTaskFragment carrying
 * all three ids into main_container. Back presses pop the fragment back stack before they leave
 * the activity.
 */
package ru.renrador.myalarm.ui.mttask

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.utils.ObjectUtil

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.os.Bundle
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.BaseActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class RateTaskActivity : BaseActivity(R.layout.rate_task_activity) {
    private val binding: BaseActivityBinding by viewBinding(BaseActivityBinding::class.java, CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The null check stops a recreated activity from adding a second fragment, because the
        // restored fragment manager already holds one. Without EXTRA_TASK_ID no fragment is added
        // at all.
        if (savedInstanceState == null && intent.hasExtra("EXTRA_TASK_ID")) {
            var objectNumber = intent.getStringExtra("EXTRA_OBJECT_NUMBER")
            var centerId = intent.getStringExtra("EXTRA_CENTER_ID")
            var taskId = intent.getStringExtra("EXTRA_TASK_ID")

            if (intent.hasExtra("EXTRA_SOURCE")) {
                val source = intent.getStringExtra("EXTRA_SOURCE")
                if (source != null) {
                    // The analytics event fires only when the source extra matches the push source
                    // string, and its type parameter comes from EXTRA_PUSH_TYPE, which may be
                    // null.
                    if (source == getString(R.string.source_push)) {
                        val bundle = Bundle()
                        bundle.putString("type", intent.getStringExtra("EXTRA_PUSH_TYPE"))
                        App.instance.logEventWithParams("opened_push_notification", bundle)
                    }
                }
            }

            // Falls back to the currently selected object
            if (objectNumber == null || centerId == null) {
                // Both ids are replaced even when only one is missing, so the pair always comes
                // from the same source; the !! throws if no object is selected or no centre id is
                // stored.
                objectNumber = DataModel.selectedObject!!.number.toString()
                centerId = ObjectUtil.getPreferenceObjectCenterId()!!
            }

            val transaction = supportFragmentManager.beginTransaction()
            val fragment = RateTaskFragment()
            val arguments = Bundle()
            arguments.putString("EXTRA_TASK_ID", taskId!!)
            arguments.putString("EXTRA_OBJECT_NUMBER", objectNumber!!)
            arguments.putString("EXTRA_CENTER_ID", centerId!!)
            fragment.arguments = arguments
            // commitNow runs the replacement synchronously, so the fragment is attached before the
            // splash check below runs.
            transaction.replace(R.id.main_container, fragment).commitNow()
        }
        // Checked after the fragment has been added, so with a pending splash the activity
        // finishes even though the fragment was set up.
        if (App.instance.pendingSplash) {
            finish()
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
