/*
 * Draws a vertical camera timeline in a RecyclerView. Each row is one TimelineIntervals time
 * slice, with a column for each selected camera holding free, streaming and motion segments, plus
 * a stack of event markers. Positions use half a pixel per second, measured from the row's
 * reference time. The current time comes from a wall-clock and elapsed-realtime base pair, so it
 * keeps advancing between updates. items, the base pair and timeZone are read fresh on every bind,
 * and each bind rebuilds the row's child views from scratch.
 */
package ru.renrador.myalarm.ui.camera

import ru.renrador.myalarm.utils.DateUtil

import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import app.camera.callbacks.EventInterval
import app.camera.callbacks.MotionRange
import app.camera.callbacks.TimeRange2
import app.camera.callbacks.TimelineIntervals
import app.camera.callbacks.dimenToPixels
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.VideoEventType

/**
 * The camera list passed in here is handed to every view holder, and it sets how many segment
 * columns each row gets and how wide event markers are.
 */
class TimelineAdapter(val selectedObjectCameras: List<CameraObj>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index operators forward to getItem and setItem, so an index outside items throws as
     * ArrayList does, and assigning does not notify the adapter.
     */
    operator fun get(i: Int) = getItem(i)
    operator fun set(i: Int, intervals: TimelineIntervals) = setItem(i, intervals)
    val items = ArrayList<TimelineIntervals>()
    var recyclerView: RecyclerView? = null
    /**
     * Captured together with baseElapsedRealtime; onBindViewHolder adds the elapsed time since
     * that moment to this value to get "now", so the two must always be replaced as a pair.
     */
    var baseTimeMillis: Long = Calendar.getInstance().timeInMillis
    var baseElapsedRealtime: Long = SystemClock.elapsedRealtime()
    var timeZone: TimeZone = TimeZone.getDefault()

    /**
     * The reference is kept so requestRelayout can post to it; disabling change animations stops
     * the full rebinds it triggers from cross-fading every row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    fun getItem(i: Int): TimelineIntervals {
        return items[i]
    }

    fun setItem(i: Int, intervals: TimelineIntervals) {
        items[i] = intervals
    }

    /**
     * Posting defers the rebind to the view's message queue instead of running it inside the
     * current callback; before attachment recyclerView is null and nothing happens.
     */
    fun requestRelayout(proportionsChanged: Boolean) {
        recyclerView?.post { notifyDataSetChanged() }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rebuilds a row: sets its height, adds segment and marker views for each camera, stacks the
     * event markers, then sets the time labels, borders and day title, returning early for rows
     * that begin after now.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var minutesOffset: Int
        val holder = viewHolder as TimelineViewHolder
        val intervals = items[position]
        val x = baseTimeMillis
        val y = baseElapsedRealtime
        val timeZone = this.timeZone
        val durationPerSegment = holder.thumbnailImageSize
        val colorAccent = holder.playerTextColor
        val colorCurrentMar = holder.selectedTextColor
        val colorSecondary = holder.selectedBackgroundColor
        val selectedObjectCameras = holder.selectedObjectCameras
        val frameContainer = holder.segmentContainer
        val borderColor = holder.playerTextViewBackground
        val inflater = holder.inflater
        val eventsContainer = holder.frameContainer
        val icon = holder.displayOptions
        val shortTimeFormat = holder.calculateFormat
        shortTimeFormat.timeZone = timeZone
        val fullTimeFormat = holder.timeDateFormat
        fullTimeFormat.timeZone = timeZone
        // Estimates wall time without reading the system clock, e.g. base 12:00:00 and 5,000 ms
        // elapsed at capture, 65,000 ms elapsed now, gives 12:01:00.
        val nowMillis = SystemClock.elapsedRealtime() - y + x
        val stub = holder.itemLayout.layoutParams
        // Row 0 is the current, partial row, and its reference time is now plus a lead of twice
        // durationPerSegment seconds.
        if (position == 0) {
            val cal = Calendar.getInstance(timeZone)
            cal.timeInMillis = nowMillis
            cal.add(Calendar.SECOND, durationPerSegment * 2)
            // The height is half the seconds since the last half-past mark, e.g. 10:45:00 gives
            // (2700 - 1800) / 2 = 450, and 10:10:00 gives (600 + 1800) / 2 = 1200.
            minutesOffset = if (cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND) >= 30 * 60) {
                (cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND) - 30 * 60) / 2
            } else {
                (cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND) + 30 * 60) / 2
            }
            // cal already holds the added lead, so the row's offset lies ahead of nowMillis by
            // that many seconds.
            holder.timelineOffset = cal.timeInMillis
        } else {
            // Full rows use 1800, which is one hour at half a pixel per second.
            minutesOffset = 30 * 60
            holder.timelineOffset = intervals.startTime
        }
        stub.height = minutesOffset
        // Holders are recycled, so views from a previous binding must go before new ones are
        // added.
        frameContainer.removeAllViews()
        eventsContainer.removeAllViews()
        for (camera in selectedObjectCameras) {
            val segmentFrame = inflater.inflate(R.layout.item_timeline_segment, frameContainer, false) as FrameLayout
            val touchBlock = segmentFrame.findViewById<FrameLayout>(R.id.touch_block)
            val tb = ContextCompat.getDrawable(holder.itemView.context, R.drawable.im_diagonal_lines)
            // The drawable is redrawn as a bitmap so it can tile in both directions; the !! throws
            // if the resource cannot be loaded.
            touchBlock.background = BitmapDrawable(holder.itemView.resources, tb!!.toBitmap()).apply { setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
            frameContainer.addView(segmentFrame)
            val segmentContainer = inflater.inflate(R.layout.empty_segment, segmentFrame, false) as LinearLayout
            segmentFrame.addView(segmentContainer)
            val res = segmentFrame
            // When the offset is in the future (always the case for row 0 with a positive lead),
            // the column splits into a marked part from the offset down to now and a plain part
            // from now to endTime.
            if (holder.timelineOffset > nowMillis) {
                val freePart1: View? = holder.createSegmentView(holder.timelineOffset, nowMillis, R.drawable.free_segment_marker, segmentContainer)
                // createSegmentView may return null, and a null result is simply not added.
                if (freePart1 != null) {
                    segmentContainer.addView(freePart1)
                }
                val freePart2: View? = holder.createSegmentView(nowMillis, intervals.endTime, null, segmentContainer)
                if (freePart2 != null) {
                    segmentContainer.addView(freePart2)
                }
            } else {
                val v: View? = holder.createSegmentView(intervals.startTime, intervals.endTime, null, segmentContainer)
                if (v != null) {
                    segmentContainer.addView(v)
                }
            }
            val streamingIntervals = ArrayList<MotionRange>()
            val streaming = intervals.streamingIntervals
            //add all streaming intervals
            var markerTopMargin: Int
            // Streaming ranges are looked up by camera id; a camera with no entry gets no camera
            // markers.
            if (streaming[camera.id] != null) {
                streamingIntervals.addAll(streaming[camera.id]!!)
                for (i in streamingIntervals) {
                    val motionMarker: View? = holder.createSegmentView(i.startTime, i.endTime, R.drawable.im_videocam_white_24dp, res)
                    motionMarker?.let {
                        val offsetMillis = holder.timelineOffset - i.startTime
                        if (offsetMillis > 0L) {
                            // Ranges that start before the offset are pushed down at the row's
                            // scale, e.g. 10 minutes earlier gives 600 s * 0.5 = 300 px; the
                            // millisecond value is divided by 1000 as a Long first, so sub-second
                            // parts are dropped.
                            markerTopMargin = (offsetMillis / 1000 * 0.5f).toInt()
                            if (motionMarker.layoutParams is ViewGroup.MarginLayoutParams) {
                                val p = motionMarker.layoutParams as ViewGroup.MarginLayoutParams
                                p.setMargins(0, markerTopMargin, 0, 0)
                                motionMarker.requestLayout()
                            }
                        }
                        // Markers go into the segment frame itself, so they overlay the free/plain
                        // segment container rather than flowing after it.
                        res.addView(motionMarker)
                    }
                }
            }
            //add all motions intervals
            val motionIntervals = ArrayList<TimeRange2>()
            val motions = intervals.motionsIntervals
            if (motions[camera.id] != null) {
                motionIntervals.addAll(motions[camera.id]!!)
            }
            // Motion ranges follow the same lookup and margin rules as streaming ranges, using the
            // motion marker drawable.
            for (n in motionIntervals) {
                val motionMarker: View? = holder.createSegmentView(n.startTime, n.endTime, R.drawable.motion_segment_marker, res)
                if (motionMarker != null) {
                    val offsetMillis = holder.timelineOffset - n.startTime
                    if (offsetMillis > 0L) {
                        markerTopMargin = (offsetMillis / 1000 * 0.5f).toInt()
                        if (motionMarker.layoutParams is ViewGroup.MarginLayoutParams) {
                            val p = motionMarker.layoutParams as ViewGroup.MarginLayoutParams
                            p.setMargins(0, markerTopMargin, 0, 0)
                            motionMarker.requestLayout()
                        }
                    }
                    res.addView(motionMarker)
                }
            }
        }
        val eventsIntersection: MutableList<EventInterval> = intervals.eventsIntersection
        val startTimeMillis = intervals.startTime
        // Events are drawn only when the row has some; otherwise the events container is hidden so
        // it takes no space.
        if (eventsIntersection.size > 0) {
            eventsContainer.visibility = View.VISIBLE
            val tempEventIntervals = ArrayList<EventInterval>()
            tempEventIntervals.addAll(eventsIntersection)
            // Walks from the last entry to the first, comparing each event with the one before it
            // in the list.
            var i = tempEventIntervals.size - 1
            while (i >= 0) {
                val timeInterval = tempEventIntervals[i]
                val event = timeInterval.event
                val currentEventTimeMillis = DateUtil.getTimestampFullFromDateString(event.datetime)
                // For the first entry the "previous" time is 0, so the difference equals the
                // timestamp itself and, for any real timestamp, the full layout is used.
                val prevEventTimeMillis = if (i > 0) DateUtil.getTimestampFullFromDateString(tempEventIntervals[i - 1].event.datetime) else 0L
                val diffPrev = currentEventTimeMillis - prevEventTimeMillis
                // Events 40 s apart count as the same (compact layout, time shown); events 10 s
                // apart are also near, so the compact marker gets no time text.
                val areSameEvents = Math.abs(diffPrev) < 60 * 1000L
                val isNearEvent = Math.abs(diffPrev) < 25 * 1000L

                val marker: View = if (areSameEvents) inflater.inflate(R.layout.event_view_ne, eventsContainer, false) as ConstraintLayout else inflater.inflate(R.layout.event_view, eventsContainer, false) as ConstraintLayout
                // Matches the row's reference time: now plus the lead for row 0, or the row start
                // otherwise.
                val interval_offset = if (position == 0) nowMillis + 2 * durationPerSegment * 1000 else startTimeMillis
                val timeIntervalMillis: Int
                // Top margin in pixels at half a pixel per second, e.g. an interval starting 20
                // minutes before the reference gives 1200 s / 2 = 600; the first branch applies
                // only when the interval starts exactly at the reference and start minus end is
                // below TIME_TO_PIXEL_SCALE.
                timeIntervalMillis = if (timeInterval.startTime - timeInterval.endTime < holder.TIME_TO_PIXEL_SCALE && interval_offset == timeInterval.startTime) {
                    ((timeInterval.startTime - timeInterval.endTime - holder.TIME_TO_PIXEL_SCALE) / 1000L / 2L).toInt()
                } else {
                    ((interval_offset - timeInterval.startTime) / 1000 / 2).toInt()
                }
                val lp = marker.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = timeIntervalMillis
                val timeText = marker.findViewById<TextView>(R.id.timeText)
                val shadow = marker.findViewById<View>(R.id.shadow_view)
                // Only the full layout has images and title/body views; the compact layout gets
                // just the colour styling below.
                if (!areSameEvents) {
                    val leftImage = marker.findViewById<ImageView>(R.id.leftImage)
                    val rightImage = marker.findViewById<ImageView>(R.id.rightImage)
                    val headTextView = marker.findViewById<TextView>(R.id.headTextView)
                    val bodyTextView = marker.findViewById<TextView>(R.id.bodyTextView)
                    val eventType = event.event_type

                    when (eventType) {
                        VideoEventType.ALARM -> {
                            shadow.setBackgroundColor(borderColor)
                            timeText.setTextColor(borderColor)
                            rightImage.visibility = View.GONE
                            val userImageHref = event.user_image_href
                            if (!userImageHref.isNullOrEmpty()) {
                                // The link is a template, and its {platform} and {size}
                                // placeholders are filled with "android" and "240x240" before
                                // loading.
                                Glide.with(leftImage).asBitmap().apply(icon).load(userImageHref.replace("{platform}", "android").replace("{size}", "240x240")).into(leftImage)
                            } else {
                                val iconHref = event.icon_href
                                if (!iconHref.isNullOrEmpty()) {
                                    Glide.with(leftImage).asBitmap().apply(icon).load(iconHref.replace("{platform}", "android").replace("{size}", "240x240")).into(leftImage)
                                } else {
                                    // Loading a null model still goes through the same request
                                    // options, so they decide what the image shows when an alarm
                                    // has no picture.
                                    Glide.with(leftImage).asBitmap().apply(icon).load(null as String?).into(leftImage)
                                }
                            }
                        }
                        VideoEventType.OTHER -> {
                            shadow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_gradient_type_other_marker)
                            timeText.setTextColor(colorAccent)
                            rightImage.visibility = View.GONE
                            val iconHref = event.icon_href
                            if (!iconHref.isNullOrEmpty()) {
                                Glide.with(leftImage).asBitmap().apply(icon).load(iconHref.replace("{platform}", "android").replace("{size}", "240x240")).into(leftImage)
                            } else {
                                Glide.with(leftImage).asBitmap().apply(icon).load(null as String?).into(leftImage)
                            }
                        }
                        VideoEventType.ARM -> {
                            shadow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_gradient_type_arm_marker)
                            timeText.setTextColor(colorCurrentMar)
                            rightImage.visibility = View.VISIBLE
                            val userImageHref = event.user_image_href
                            if (!userImageHref.isNullOrEmpty()) {
                                Glide.with(leftImage).asBitmap().apply(icon).load(userImageHref.replace("{platform}", "android").replace("{size}", "240x240")).into(leftImage)
                            } else {
                                // ARM and DISARM fall back to a local user placeholder instead of
                                // an icon link, and the right image always shows the matching arm
                                // or disarm badge.
                                leftImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.im_user_placeholder))
                            }
                            rightImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.im_event_arm))
                        }
                        VideoEventType.DISARM -> {
                            shadow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_gradient_type_disarm_marker)
                            timeText.setTextColor(colorSecondary)
                            rightImage.visibility = View.VISIBLE
                            val userImageHref = event.user_image_href
                            if (!userImageHref.isNullOrEmpty()) {
                                Glide.with(leftImage).asBitmap().apply(icon).load(userImageHref.replace("{platform}", "android").replace("{size}", "240x240")).into(leftImage)
                            } else {
                                leftImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.im_user_placeholder))
                            }
                            rightImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.im_event_disarm))
                        }
                    }
                    val description = event.description
                    // Without a description the body is hidden and the title may take two lines;
                    // the views are freshly inflated, so these settings never leak into other
                    // rows.
                    if (!description.isNullOrEmpty()) {
                        bodyTextView.visibility = View.VISIBLE
                    } else {
                        bodyTextView.visibility = View.GONE
                        headTextView.maxLines = 2
                    }
                    if (event.title.isEmpty()) {
                        headTextView.visibility = View.GONE
                    } else {
                        headTextView.visibility = View.VISIBLE
                    }
                    headTextView.text = event.title
                    bodyTextView.text = event.description
                } else {
                    val typeSwitch = event.event_type
                    when (typeSwitch) {
                        VideoEventType.ALARM -> {
                            shadow.setBackgroundColor(borderColor)
                            timeText.setTextColor(borderColor)
                        }
                        VideoEventType.OTHER -> {
                            shadow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_gradient_type_other_marker)
                            timeText.setTextColor(colorAccent)
                        }
                        VideoEventType.ARM -> {
                            shadow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_gradient_type_arm_marker)
                            timeText.setTextColor(colorCurrentMar)
                        }
                        VideoEventType.DISARM -> {
                            shadow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_gradient_type_disarm_marker)
                            timeText.setTextColor(colorSecondary)
                        }
                    }
                }
                // The calendar's own zone does not affect the result, because only its instant is
                // passed to fullTimeFormat, which already uses timeZone.
                val timeCal = Calendar.getInstance()
                timeCal.timeInMillis = currentEventTimeMillis
                // Near events leave the time text untouched, so the layout's default text stays.
                if (!isNearEvent) timeText.text = fullTimeFormat.format(timeCal.time)
                val sp = shadow.layoutParams as ConstraintLayout.LayoutParams
                // the marker spans the columns of all selected cameras
                val markersWidth = selectedObjectCameras.size * holder.markerWidth
                // Spans every camera column plus the gaps between them, e.g. 3 cameras with
                // markerWidth 20 and markerSpacing 4 give 60 + 2 * 4 = 68 before conversion to
                // pixels.
                val markersSpan = ((selectedObjectCameras.size - 1) * holder.markerSpacing + markersWidth).toFloat()
                sp.width = dimenToPixels(App.appResources, 1, markersSpan).toInt()
                eventsContainer.addView(marker)
                i--
            }
        } else {
            eventsContainer.visibility = View.GONE
        }
        val endPart: View? = holder.frameContainer
        val startDateInfo: TextView? = holder.startTimeLabel
        val dateStr: TextView? = holder.dateView
        val startTimeInfo: TextView? = holder.endTimeTextView
        // The view held as endTimeTextView shows the row start, and durationView shows the row
        // end.
        startTimeInfo!!.text = shortTimeFormat.format(startTimeMillis)
        val endTimeInfo: TextView? = holder.durationView
        endTimeInfo!!.text = shortTimeFormat.format(intervals.endTime)
        val start = holder.leftBorder
        (start!!.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = minutesOffset - 40
        val some = holder.rightBorder
        (some!!.layoutParams as ConstraintLayout.LayoutParams).topMargin = minutesOffset - 40
        val cal = Calendar.getInstance(timeZone)
        cal.timeInMillis = startTimeMillis
        // Clears only the minutes, keeping seconds and milliseconds, so this instant is never
        // later than startTimeMillis.
        cal[Calendar.MINUTE] = 0

        //empty segments after current time
        if (cal.timeInMillis > nowMillis) {
            // A row whose hour-aligned start is still in the future shows no hour or day labels
            // and returns before the day title is computed.
            startDateInfo!!.text = ""
            dateStr!!.text = ""
            // Because cal is never later than the row start, reaching this point means the start
            // is also in the future, so the start border and the events container are hidden.
            if (startTimeMillis > nowMillis) {
                start.visibility = View.GONE
                endPart!!.visibility = View.GONE
            }
            // The end border stays visible only once the row's end time has passed.
            some.visibility = if (intervals.endTime > nowMillis) View.GONE else View.VISIBLE
            return
        }

        //a part of segment before current time
        start.visibility = if (startTimeMillis <= nowMillis) View.VISIBLE else View.GONE
        // Rows that have started show the end border and events container, and the start border
        // only once the start is not after now.
        some.visibility = View.VISIBLE

        //segment before current time
        endPart!!.visibility = View.VISIBLE
        // The hour label is the row start with minutes cleared, formatted in timeZone.
        startDateInfo!!.text = shortTimeFormat.format(cal.time)
        if (cal[Calendar.HOUR_OF_DAY] == 0) {
            // At the midnight row, stepping back one minute lands on 23:59 of the day that ends
            // there, and that day gives the title: "today", "yesterday" when the moment plus 24 h
            // is today, or a formatted date.
            cal.add(Calendar.MINUTE, -1)
            val timeMillis = cal.timeInMillis

            val str: String
            if (DateUtil.isToday(timeMillis)) {
                str = App.appResources!!.getString(R.string.empty_card_title_today)
            } else if (DateUtil.isToday(timeMillis + 24 * 3600 * 1000L)) {
                str = App.appResources!!.getString(R.string.empty_card_title_yesterday)
            } else {
                // The pattern gives a day number, short month and weekday name in the device
                // locale, shown in the adapter's timeZone.
                val weekDayFormat = SimpleDateFormat("dd MMM, E", Locale.getDefault())
                weekDayFormat.timeZone = timeZone
                str = weekDayFormat.format(timeMillis)
            }
            dateStr!!.text = str
        } else {
            dateStr!!.text = ""
        }
    }

    /**
     * Each holder gets the shared inflater and the adapter's camera list, which onBindViewHolder
     * reads back from the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_timeline, parent, false)
        return TimelineViewHolder(view, inflater, selectedObjectCameras)
    }
}
