/*
 * Drives a CountDownTimer whose behaviour is chosen by timerType. Type 1 runs as an endless
 * one-second clock for the camera timeline, while the other types run briefly and act only when
 * they finish. Each type-1 tick advances the shown time, retries playback when there is no URL or
 * an error, keeps a zoomed timeline scrolling, prepends an hour interval as the head nears, and
 * every refreshTickLimit ticks reloads the last hour. The counters and playbackPosition live in
 * the shared view model, so each tick continues from the previous one.
 */
package app.camera.callbacks

import ru.renrador.myalarm.utils.DisplayUtil

import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.Log
import ru.renrador.myalarm.ui.HandledEvent
import java.util.Calendar
import ru.renrador.myalarm.App
import ru.renrador.myalarm.ui.camera.CameraViewModel

class CameraTimer(val viewModel: CameraViewModel, val timerType: Int) :
    CountDownTimer(
        when (timerType) {
            1 -> Long.MAX_VALUE
            2 -> 3000L
            else -> 1000L
        },
        1000
    ) {
    override fun onTick(millisUntilFinished: Long) {

        when (timerType) {

            // Type 0 acts only in onFinish.
            0 -> return

            1 -> {
                val currentCalendar = viewModel.calendar
                val currentTimeInMillis = viewModel.currentServerTime()

                // With previousFirstVisibleItem above zero, the clock advances a fixed second per
                // tick and tickEvents fires on every second tick; otherwise it follows the server
                // time elapsed since the last tick.
                if (viewModel.previousFirstVisibleItem > 0) {
                    viewModel.tickCount++
                    if (viewModel.tickCount >= 2) {
                        viewModel.tickCount = 0
                        viewModel.tickEvents.value =
                            HandledEvent(true)
                    }
                    currentCalendar.add(Calendar.SECOND, 1)
                } else {
                    // playbackPosition holds the server time stored by the previous tick, so a
                    // tick at 10:00:01.020 following one at 10:00:00.000 adds 1020 ms.
                    val delta = currentTimeInMillis - viewModel.playbackPosition
                    currentCalendar.timeInMillis += delta
                    // Clamps so the shown time never runs ahead of the server clock.
                    if (currentCalendar.timeInMillis > currentTimeInMillis) {
                        currentCalendar.timeInMillis = currentTimeInMillis
                    }
                }

                viewModel.updateTimeLabels()

                // Retries playback every second while there is no URL or the view model is in an
                // error state.
                if (viewModel.currentUrl == null || viewModel.isErrorState)
                    viewModel.refreshPlayback(false)

                if (viewModel.timelineZoomed) {
                    val currentTimerInterval =
                        viewModel.timeRange()

                    viewModel.zoomDurationText.set(
                        viewModel.formatDuration(
                            currentTimerInterval.start - currentTimerInterval.end
                        )
                    )

                    // Scrolls the zoomed timeline one step on every second tick, that is every two
                    // seconds.
                    viewModel.zoomTickCount++
                    if (viewModel.zoomTickCount >= 2) {
                        viewModel.zoomTickCount = 0
                        viewModel.scrollTimelineBy(1)
                    }

                }

                // Stored in both branches, so the next tick's delta is measured from here.
                viewModel.playbackPosition = currentTimeInMillis

                // Item 0 is the newest interval. Once now plus a margin of dpToPx(56) × 2000 ms
                // reaches its start, a new interval is prepended; if dpToPx returns 168, the
                // margin is 336,000 ms, 5.6 minutes. timelineAdapter must be non-null or the !!
                // throws.
                if (viewModel.timelineAdapter!!.items.size > 0 &&
                    currentTimeInMillis + DisplayUtil.dpToPx(56) * 2000 >= viewModel.timelineAdapter!!.getItem(0).startTime
                ) {
                    viewModel.timelineAdapter?.let {
                        val lastEvent = it.items[0]
                        val originalTime = lastEvent.startTime
                        val originalDuration = lastEvent.endTime
                        val aCal = Calendar.getInstance()          // Calendar для startTime
                        val bCal = Calendar.getInstance()          // Calendar для endTime
                        aCal.timeInMillis = originalTime
                        bCal.timeInMillis = originalDuration
                        // The new interval is item 0's start and end shifted one hour later, with
                        // empty collections.
                        aCal.add(Calendar.HOUR_OF_DAY, 1)
                        bCal.add(Calendar.HOUR_OF_DAY, 1)
                        val newItem = TimelineIntervals(
                            aCal.timeInMillis,
                            bCal.timeInMillis,
                            HashMap(),
                            HashMap(),
                            ArrayList(),
                            HashMap()
                        )
                        it.items.add(0, newItem)        // добавляем в начало
                        // The insert is notified through a post to the RecyclerView rather than
                        // during the tick; with no RecyclerView the item is added without a
                        // notification.
                        it.recyclerView?.post(TimelineNotifier(it, 1))
                    }
                } else if (viewModel.timelineAdapter!!.items.size > 0 &&
                    App.appResources!!.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                ) {
                    // When not in landscape and nothing is prepended, the first two items are
                    // refreshed on each tick.
                    viewModel.timelineAdapter?.let {
                        it.recyclerView?.post(TimelineNotifier(it, 0))
                    }
                }

                // Every refreshTickLimit ticks a refresh event fires. The reload itself is skipped
                // while busy, and isLoading must hold a non-null value.
                viewModel.refreshTickCount++
                if (viewModel.refreshTickCount >= viewModel.refreshTickLimit) {
                    // The event fires whenever the limit is reached, even when the reload below
                    // does not run.
                    viewModel.refreshEvents.value =
                        HandledEvent(true)
                    viewModel.refreshTickCount = 0
                    if (!viewModel.isLoading.get()!!) {
                        Log.d(viewModel.logTag, "loadTimelineWithRepeat")
                        if (viewModel.timelineAdapter!!.items.size > 0) {
                            // left is 1 while the server time is still before item 0's end, else
                            // 0.
                            val left = if (
                                viewModel.currentServerTime() < viewModel.timelineAdapter!!.getItem(0).endTime
                            ) 1 else 0
                            val it = viewModel.currentServerTime()
                            val dateTo = Calendar.getInstance()
                            dateTo.timeInMillis = it
                            val dateFrom = Calendar.getInstance()
                            dateFrom.timeInMillis = it
                            // The request spans the last hour up to now: at 12:30 it asks for
                            // 11:30 to 12:30, passed both as Calendars and as the matching Dates.
                            dateFrom.add(Calendar.HOUR, -1)
                            val timeFrom = dateFrom.time
                            val timeTo = dateTo.time
                            viewModel.loadTimelineEvents(
                                dateFrom,
                                dateTo,
                                timeFrom,
                                timeTo,
                                left,
                                true,
                            )
                        }
                    }
                }

            }

            else -> return
        }

    }

    // Type 1's duration is too long to finish; type 0 resets seek step and rewind to 0 after its
    // second, and every other type stops the rotate timer.
    override fun onFinish() {

        when (timerType) {

            0 -> {
                viewModel.seekStepEvents.value = HandledEvent(0)
                viewModel.rewindEvents.value = HandledEvent(0)
            }

            1 -> return
            else -> {
                viewModel.stopRotateTimer()
            }
        }
    }
}
