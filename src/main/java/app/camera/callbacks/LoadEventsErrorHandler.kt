/*
 * Recovers from a failed event load by clearing both searching flags and logging the error
 * message. It then still loads the timeline with the bounds it was built with, so timeline loading
 * goes ahead just as it does after the last event page.
 */
package app.camera.callbacks

import android.util.Log
import ru.renrador.myalarm.ui.camera.CameraViewModel
import java.util.Date

class LoadEventsErrorHandler(
    private val viewModel: CameraViewModel,
    private val timelineEnd: Date,
    private val timelineStart: Date,
    private val limit: Int,
    private val refresh: Boolean,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val error = value as Throwable
        val vm = viewModel
        vm.searchingPrevious.set(false)
        vm.searchingNext.set(false)
        Log.e(vm.logTag, "ERROR loadAllEvents WITH CODE - ${error.message}")
        vm.loadTimelineNew(timelineEnd, timelineStart, limit, refresh)
        return Unit
    }

}
