/*
 * Runs one of three fragment actions chosen by index. Indexes 0 and 1 pass the fragment's parts
 * info to the view model's arming calls, but only while the fragment is added. Any other index
 * refreshes status, unless this is the first launch or the view model is paused.
 */
package alarmui

import ru.renrador.myalarm.ui.main.ObjectFragment

class FragmentRunnable(val objectFragment: ObjectFragment, val index: Int) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                if (objectFragment.isAdded) {
                    // partsInfo must be non-null here, or the !! throws before the view model is
                    // called.
                    objectFragment.objectViewModel.armWithCode(objectFragment.partsInfo!!, objectFragment.code, ObjectFragmentAction(objectFragment, 1))
                }
            }
            1 -> {
                if (objectFragment.isAdded) {
                    objectFragment.objectViewModel.toggleArm(objectFragment.partsInfo!!)
                }
            }
            else -> {
                // The first run through this branch only clears isFirstLaunch, so refreshing
                // starts from the second run on.
                if (objectFragment.isFirstLaunch) {
                    objectFragment.isFirstLaunch = false
                    return
                }
                val objectViewModel = objectFragment.objectViewModel
                if (objectViewModel.paused) {
                    return
                }
                objectViewModel.paused = false
                objectViewModel.refreshStatus()
            }
        }
    }
}
