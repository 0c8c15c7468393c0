/*
 * Finishes camera timeline requests for a CameraViewModel. Timeline mode counts down a
 * pending-load counter. When the counter reaches zero, it posts a DeferredAction to the adapter's
 * RecyclerView, clears loading state, runs at most one pending seek, and reloads if timelineIndex
 * has moved. Event mode takes a CameraEvents response and adds event markers to one or three
 * adapter items, starting at position. It appends new non-OTHER events to eventsList and returns
 * the response's next-page token.
 */
package app.camera.callbacks

import ru.renrador.myalarm.utils.DateUtil

import android.view.View
import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.CameraEvents
import ru.renrador.myalarm.network.input.VideoEventType
import ru.renrador.myalarm.ui.camera.CameraViewModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Camera timeline callback. Mode 0 finishes a timeline load; mode 1 merges loaded camera
 * events into the timeline items and returns the token of the next page.
 */
class ConfirmListener private constructor(
    @JvmField val mode: Int,
    @JvmField val start: Boolean,
    @JvmField val position: Int,
    @JvmField val viewModel: CameraViewModel
) : (Any?) -> Any? {

    // Constructor for event merging (mode 1)
    constructor(start: Boolean, position: Int, viewModel: CameraViewModel) :
            this(1, start, position, viewModel)

    // Simple constructor for timeline operations (mode 0)
    constructor(start: Boolean, viewModel: CameraViewModel, position: Int) :
            this(0, start, position, viewModel)

    override fun invoke(p0: Any?): Any? {
        when (mode) {
            0 -> { // TIMELINE MODE
                val vm = viewModel
                val paging = start
                val id = position

                // Each finished paged load decrements cacheWriteErrors. Only the call that brings
                // it to zero refreshes the adapter, so overlapping loads cause a single refresh.
                if (paging) {
                    vm.isCacheBuffering = false
                    if (--vm.cacheWriteErrors == 0) {
                        val adapter = vm.timelineAdapter!!
                        val rv: View? = adapter.recyclerView
                        // View.post queues the DeferredAction on the view's thread. If the adapter
                        // has no RecyclerView, the refresh is skipped.
                        rv?.post(DeferredAction(adapter, id, 1))
                    }
                } else {
                    val ready = vm.searchingNext
                    val skipBack = vm.searchingPrevious

                    // Non-paged loads count down forwardLoadCount. Only the last load to finish
                    // clears timelineLoading and handles the seek flags.
                    if (--vm.forwardLoadCount == 0) {
                        val adapter = vm.timelineAdapter!!
                        val rv: View? = adapter.recyclerView
                        rv?.post(DeferredAction(adapter, id, 1))
                        vm.timelineLoading = false

                        // If both flags are set, only seekToPreviousEvent runs, and searchingNext
                        // stays set.
                        if (skipBack.get()!!) {
                            skipBack.set(false)
                            vm.seekToPreviousEvent()
                        } else if (ready.get()!!) {
                            ready.set(false)
                            vm.seekToNextEvent()
                        }

                        // id is the index this load was issued for. If timelineIndex changed while
                        // the load was in flight, a new load starts for the current index.
                        val localIndex = vm.timelineIndex
                        if (localIndex != id) {
                            vm.loadTimeline(localIndex)
                        }
                    }
                }
                return Unit
            }

            else -> { // EVENT MODE
                val result = p0 as CameraEvents
                val vm = viewModel
                val paging = start
                val id = position
                // Paged responses update only the item at position. Other responses update three
                // items: for example, position 5 covers items 5, 6 and 7. Every item is checked
                // against the same event list.
                val count = if (paging) 1 else 3
                for (i in id until id + count) {
                    val adapter = vm.timelineAdapter!!
                    val adapterItem = adapter.getItem(i)
                    var lastEventTimeMs: Long? = null

                    for (e in result.events) {
                        val thisTime = DateUtil.getTimestampFullFromDateString(e.datetime)
                        val ranges = adapterItem.eventsIntersection

                        var existingRange: EventInterval? = null

                        // An event close enough to an existing interval is already shown
                        for (r in 0 until ranges.size) {
                            val range = ranges[r]
                            // An event within requestTimeoutMs ms of an interval already on this item
                            // counts as shown and is skipped.
                            if (abs(DateUtil.getTimestampFullFromDateString(range.event.datetime) - thisTime) < vm.requestTimeoutMs) {
                                existingRange = range
                                break
                            }
                        }

                        if (existingRange == null) {
                            // OTHER events are neither queued nor marked.
                            if (e.event_type != VideoEventType.OTHER) {
                                val q = vm.eventsList

                                var already = false
                                val qLen = q.size
                                // Duplicates are detected by id with a linear scan, so each event
                                // costs time in proportion to eventsList's size. An event that is
                                // already queued can still get a marker on this item.
                                for (k in 0 until qLen) {
                                    val prev = q[k]
                                    if (prev.id == e.id) {
                                        already = true
                                        break
                                    }
                                }

                                if (!already) {
                                    q.add(e)
                                }

                                // Within one item, an event closer than requestTimeoutMs to the last
                                // marker added gets no marker of its own.
                                if (lastEventTimeMs == null || abs(lastEventTimeMs - thisTime) >= vm.requestTimeoutMs) {
                                    lastEventTimeMs = thisTime
                                    // The marker's half-width is the pixel value of
                                    // eventMarkerWidth, truncated to Int and multiplied by 2000.
                                    // For example, 3 px gives START = thisTime − 6000 and END =
                                    // thisTime + 6000.
                                    val END = dimenToPixels(App.appResources, 1, vm.eventMarkerWidth.toFloat()).toInt() * 2000 + thisTime
                                    val START = thisTime - dimenToPixels(App.appResources, 1, vm.eventMarkerWidth.toFloat()).toInt() * 2000

                                    val start2 = adapterItem.startTime
                                    val end2 = adapterItem.endTime

                                    // Keep only the part of the interval inside this timeline item
                                    if (END > end2 && START < start2) {
                                        val newRange = EventInterval(
                                            min(END, start2),
                                            max(START, end2),
                                            e
                                        )
                                        adapterItem.eventsIntersection.add(newRange)
                                    }
                                }
                            }
                        }
                    }

                    // The item is written back once, after all events have been applied to it.
                    vm.timelineAdapter!!.setItem(i, adapterItem)
                }

                // When the response has no next token, an empty string is returned instead.
                return result.next ?: ""
            }
        }
    }
}
