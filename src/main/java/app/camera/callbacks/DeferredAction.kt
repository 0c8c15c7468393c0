package app.camera.callbacks

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import ru.renrador.myalarm.ui.camera.PlayerFragment
import ru.renrador.myalarm.ui.camera.TimelineAdapter
import ru.renrador.myalarm.ui.main.objects.PartView

/**
 * Posted action: value is the target, data its int argument, and actionType picks how both are
 * read.
 */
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
                // The fragment may be detached once the delay elapses, and requireActivity would
                // then throw.
                if (fragment.isAdded) {
                    fragment.requireActivity().requestedOrientation = data
                }
            }

            NOTIFY_ITEM_RANGE_CHANGED -> {
                val timelineAdapter = value as TimelineAdapter
                // Always refreshes three rows, starting at data.
                timelineAdapter.notifyItemRangeChanged(data, 3)
            }

            CHANGE_RESOURCE -> {
                val partView = value as PartView
                partView.icon.setImageResource(data)
            }

            SET_STATE -> {
                @Suppress("UNCHECKED_CAST")
                val sideSheet = value as SideSheetBehavior<View>
                val view = sideSheet.q.get()
                // Nothing is done when no view is returned.
                if (view != null) {
                    sideSheet.h(view, data, false)
                }
            }

            else -> {
                // Any other action type requires value to be a FontCallback.
                ResourcesCompat.FontCallback.b(value as ResourcesCompat.FontCallback, data)
            }
        }
    }
}
