/*
 * Runnable for deferred adapter notifications: type 0 refreshes the first two items, 1 reports an
 * insert at index 0, any other value a full refresh.
 */
package app.camera.callbacks

import ru.renrador.myalarm.ui.camera.TimelineAdapter

class TimelineNotifier(val adapter: TimelineAdapter, val type: Int): Runnable {

    override fun run() {
        when(type) {
            0-> {
                adapter.notifyItemRangeChanged(0, 2)
            }
            1-> {
                adapter.notifyItemInserted(0)
            }
            else-> {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
