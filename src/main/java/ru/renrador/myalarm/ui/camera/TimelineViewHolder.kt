/*
 * Holds the child views and shared formatting values of one timeline row, and builds the colored
 * segment views placed in it. createSegmentView turns an end and start time into an inflated
 * data_segment view whose height grows with duration, returning null for empty or reversed ranges.
 * The other fields cache the row's views, two time formatters, colors read from App.appResources,
 * circle-cropped Glide request options and size constants for callers.
 */
package ru.renrador.myalarm.ui.camera

import ru.renrador.myalarm.utils.DisplayUtil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.camera.callbacks.dimenToPixels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ru.renrador.myalarm.network.input.CameraObj
import java.text.SimpleDateFormat
import java.util.Locale
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

class TimelineViewHolder(itemView: View, val inflater: LayoutInflater, val selectedObjectCameras: List<CameraObj>) : RecyclerView.ViewHolder(itemView) {
    fun createSegmentView(endTime: Long, startTime: Long, segmentColor: Int?, parent: ViewGroup): View? {
        // Times are in milliseconds and timeDiff / 1000 is Long division, so 10,000 ms gives 10 ×
        // 0.5 = 5, and 5 + 1 = 6 px; 1,500 ms gives 0.5, which truncates to 0, so the height
        // becomes 2.
        val timeDiff = (endTime - startTime)
        // Zero or negative ranges inflate nothing, and the caller gets null.
        if (timeDiff <= 0) return null
        // With attachToRoot false, parent only supplies layout params and the caller must add the
        // view.
        return inflater.inflate(R.layout.data_segment, parent, false).apply {
            // Half a pixel per second; very short segments stay two pixels high
            val segmentHeight = (timeDiff / 1000 * 0.5f).toInt().let { if (it < 1) 2 else it + 1 }
            layoutParams.height = segmentHeight
            // With a null color, the layout's own background is kept.
            if (segmentColor != null)
                background = ContextCompat.getDrawable(itemView.context, segmentColor)
        }
    }

    var timelineOffset = 0L
    val itemLayout: ConstraintLayout = itemView.findViewById(R.id.item_layout)
    val segmentContainer: LinearLayout = itemView.findViewById(R.id.clip_container)
    val frameContainer: FrameLayout = itemView.findViewById(R.id.fl_saved_frame)
    val startTimeLabel: TextView = itemView.findViewById(R.id.tv_start)

    val endTimeTextView: TextView = itemView.findViewById(R.id.tv_end)
    val durationView: TextView = itemView.findViewById(R.id.tv_duration)
    val dateView: TextView = itemView.findViewById(R.id.tv_date)
    val leftBorder: FrameLayout = itemView.findViewById(R.id.left_border)
    val segmentContainerWrapper: FrameLayout = itemView.findViewById(R.id.fl_clip_container)
    val rightBorder: FrameLayout = itemView.findViewById(R.id.right_border)

    /**
     * SimpleDateFormat is not thread-safe; each holder owns its own pair, which formats in the
     * device's default locale and time zone.
     */
    val calculateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val timeDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    val SEGMENT_VERTICAL_MARGIN = 12
    val ROUNDING_CORNER_RADIUS = 6
    /**
     * Product of the truncated dimenToPixels value for 90 and 2000, computed in Int.
     */
    val TIME_TO_PIXEL_SCALE = dimenToPixels(App.appResources, 1, 90f).toInt() * 2000
    /**
     * Caches both source and transformed images on disk, keeps the memory cache, and crops to a
     * circle.
     */
    val displayOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).circleCrop()
    /**
     * The !! throws NullPointerException at holder construction if App.appResources is null.
     */
    val playerTextColor = App.appResources!!.getColor(R.color.playerTextColor)
    val selectedTextColor = App.appResources!!.getColor(R.color.selectedTextColor)
    val selectedBackgroundColor = App.appResources!!.getColor(R.color.selectedBackgroundColor)
    val playerTextViewBackground = App.appResources!!.getColor(R.color.playerTextViewBackground)
    val thumbnailImageSize = DisplayUtil.dpToPx(56)
    /** dp of one camera's column of event markers and of the gap between two columns. */
    val markerWidth = 16
    val markerSpacing = 4
}
