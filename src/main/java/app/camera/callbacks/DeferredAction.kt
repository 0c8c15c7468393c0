/*
 * Packages a delayed UI change as a Runnable: value is the target object, data an int argument,
 * and actionType selects which cast and call run performs.
 */
package app.camera.callbacks

import ru.renrador.myalarm.ui.camera.PlayerFragment
import ru.renrador.myalarm.ui.camera.TimelineAdapter
import ru.renrador.myalarm.ui.main.objects.PartView

class DeferredAction(val value: Any, val data: Int, val actionType: Int) : Runnable {

    companion object {
        const val SET_ORIENTATION = 0
        const val NOTIFY_ITEM_RANGE_CHANGED = 1
        const val CHANGE_RESOURCE = 2
        const val SET_STATE = 3
    }

    override fun run() {
        when (actionType) {
            SET_ORIENTATION -> {
                val fragment = value as PlayerFragment
                // Skipped once the fragment is no longer added, since requireActivity would then
                // throw.
                if (fragment.isAdded) {
                    fragment.requireActivity().requestedOrientation = data
                }
            }

            NOTIFY_ITEM_RANGE_CHANGED -> {
                val timelineAdapter = value as TimelineAdapter
                // Refreshes three items starting at index data.
                timelineAdapter.notifyItemRangeChanged(data, 3)
            }

            CHANGE_RESOURCE -> {
                val partView = value as PartView
                partView.icon.setImageResource(data)
            }
        }
    }
}
