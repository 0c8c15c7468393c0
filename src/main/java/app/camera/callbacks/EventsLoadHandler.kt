/*
 * Continues paging camera events. A non-empty token from the previous page asks the view model for
 * the next page with the same range, limit and refresh flag. An empty token ends paging and loads
 * the timeline with the same bounds.
 */
package app.camera.callbacks

import android.util.Log
import ru.renrador.myalarm.ui.camera.CameraViewModel
import java.util.Calendar
import java.util.Date

class EventsLoadHandler(
    private val viewModel: CameraViewModel,
    private val timelineEnd: Date,
    private val timelineStart: Date,
    private val limit: Int,
    private val refresh: Boolean,
    private val fromCal: Calendar,
    private val toCal: Calendar,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val vm = viewModel
        val token = value as String
        if (token.isNotEmpty()) {
            Log.d(vm.logTag, "has more events -> loadEventsNew")
            vm.loadCameraEvents(fromCal, toCal, token, timelineEnd, timelineStart, limit, refresh)
        } else {
            Log.d(vm.logTag, "no new events -> loadTimelineNew")
            vm.loadTimelineNew(timelineEnd, timelineStart, limit, refresh)
        }
        return Unit
    }

}
