/*
 * Takes one camera's timeline data and projects it onto timeline adapter slots. For each chosen
 * slot item it rebuilds three lists for this camera (playlist intersections, streaming ranges and
 * motion ranges), clipping each source interval to the item's startTime/endTime window, then marks
 * the item ready. Motion intervals are merged first wherever one ends exactly where the next
 * starts. The view model's timelineAdapter must be non-null when invoked.
 */
package app.camera.callbacks

import kotlin.math.max
import kotlin.math.min
import ru.renrador.myalarm.network.input.CameraTimeline
import ru.renrador.myalarm.network.input.MotionInterval
import ru.renrador.myalarm.ui.camera.CameraViewModel
import utils.toMillis

class TimelineLoader(
    val slot: Int,
    val fullRange: Boolean,
    val viewModel: CameraViewModel,
    val cameraId: String
) : (CameraTimeline) -> Unit {
    override fun invoke(data: CameraTimeline) {
        // Prefers hq playlists and falls back to lq; if both are empty, no intersections are
        // added, so this camera's list is left cleared.
        val playlist = if (data.hq.isNotEmpty()) data.hq else if (data.lq.isNotEmpty()) data.lq else null

        // Fills one slot, or the slot and the two after it
        for (ix in slot until if (fullRange) 1 + slot else 3 + slot) {
            viewModel.timelineAdapter!![ix].let { item ->
                val startTime = item.startTime
                val motionIntervals = item.motionsIntervals
                val streamIntervals = item.streamingIntervals
                val intervals = item.intersections

                val endTime = item.endTime

                if (intervals[cameraId] == null) {
                    intervals[cameraId] = ArrayList()
                    viewModel.timelineAdapter!![ix] = item
                }
                // Clearing first makes a reload replace earlier results instead of appending to
                // them.
                intervals[cameraId]?.clear()

                // Inside this lambda, item is the playlist entry and shadows the slot item;
                // startTime and endTime still come from the slot.
                playlist?.forEach { item ->
                    val to = item.to.toMillis()
                    val from = item.from.toMillis()
                    val uri = item.playlist
                    var interval: PlaylistInterval? = null
                    // An interval is kept only when startTime > from and endTime < to. For
                    // example, startTime 100, endTime 50, from 40, to 120 yields (100, 50), while
                    // from 110 is dropped.
                    if (startTime > from) {
                        if (endTime < to) interval = PlaylistInterval(
                            min(startTime, to),
                            max(endTime, from),
                            uri
                        )
                    }
                    if (interval != null) intervals[cameraId]!!.add(interval)
                }
                if (streamIntervals[cameraId] == null) {
                    streamIntervals[cameraId] = ArrayList()
                }
                viewModel.timelineAdapter!![ix] = item
                streamIntervals[cameraId]?.clear()

                // Only hq streaming intervals are read, clipped by the same rule as the playlist.
                data.streaming_intervals.hq.forEach { item ->
                    val to = item.to.toMillis()
                    val from = item.from.toMillis()
                    var interval: MotionRange? = null
                    if (startTime > from) {
                        if (endTime < to) interval = MotionRange(
                            min(startTime, to),
                            max(endTime, from)
                        )
                    }
                    if (interval != null) streamIntervals[cameraId]!!.add(interval)
                }

                if (motionIntervals[cameraId] == null) {
                    motionIntervals[cameraId] = ArrayList()
                }
                viewModel.timelineAdapter!![ix] = item
                motionIntervals[cameraId]?.clear()
                val intervalsList = ArrayList<MotionInterval>()
                if (data.motion_intervals.isNotEmpty()) {
                    var curId: String? = ""
                    var min: String? = null
                    var max: String? = null

                    // Merges back-to-back motion intervals into one
                    data.motion_intervals.forEach { motion ->
                        if (min == null && max == null) {
                            curId = motion.id
                            min = motion.from
                            max = motion.to
                        } else if (max.toMillis() == motion.from.toMillis()) {
                            max = motion.to
                        } else {
                            intervalsList.add(MotionInterval(curId!!, min!!, max))
                            curId = motion.id
                            min = motion.from
                            max = motion.to
                        }
                    }
                    // Adds the last run, which the loop itself never adds.
                    intervalsList += MotionInterval(curId!!, min!!, max)
                }

                intervalsList.forEach { motion ->
                    val from = motion.from.toMillis()
                    var to = motion.to.toMillis()
                    // An interval with no end is treated as running until the current server time.
                    if (motion.to == null) to = viewModel.currentServerTime()
                    val id = motion.id

                    var interval: TimeRange2? = null
                    if (startTime > from) {
                        if (endTime < to) interval = TimeRange2(
                            min(startTime, to), id, max(endTime, from)
                        )
                    }
                    if (interval != null) motionIntervals[cameraId]!!.add(interval)
                }
                // Set only after all three lists are rebuilt; the item is then stored back at ix.
                item.ready = true
                viewModel.timelineAdapter!![ix] = item
            }
        }
    }
}
