/*
 * Bottom sheet that shows a horizontal strip of dayCount day cells ending today, followed by a
 * right-arrow cell, and highlights the day matching the camera view model's timeline.
 * onViewCreated builds the cells, records each cell's view and timestamp in dayViews in display
 * order, hooks click and scroll listeners that receive this fragment, then computes the selection
 * and posts an initial scroll offset. selectedIndex uses -2 for no selection and -1 for the last
 * entry in dayViews, the arrow cell chosen in live mode; the highlight helpers map these to a cell
 * and swap its background. The view model comes from the host, which must be a CameraActivity.
 */
package ru.renrador.myalarm.ui.camera

import ru.renrador.myalarm.utils.DateUtil

import app.ui.listeners.DispatchRunnable

import app.camera.callbacks.SwitchClickListener
import app.camera.callbacks.CalendarScrollListener
import app.camera.callbacks.MonthClickListener
import app.camera.callbacks.ViewTimestamp
import app.camera.callbacks.dimenToPixels


import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.internal.Ref

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

class CalendarBottomSheetFragment() : BottomSheetDialogFragment() {
    // The count travels in the arguments, so the sheet that the system recreates keeps it.
    constructor(dayCount: Int) : this() {
        arguments = Bundle().apply { putInt("dayCount", dayCount) }
    }

    /**
     * Throws when the sheet was created without arguments, as with the no-argument constructor
     * alone.
     */
    val dayCount: Int get() = requireArguments().getInt("dayCount")

    /**
     * Shared with the host CameraActivity; set in onCreateView, before onViewCreated reads it.
     */
    lateinit var viewModel: CameraViewModel

    /**
     * -2 means nothing is selected, -1 means the last entry in dayViews, any other value indexes
     * dayViews directly.
     */
    @JvmField
    var selectedIndex: Int = -2

    fun highlightSelected() {
        if (selectedIndex != -2) {
            // With dayCount 7, dayViews holds seven days plus the arrow cell, so -1 resolves to
            // index 7.
            val index = if (selectedIndex != -1) {
                selectedIndex
            } else {
                (dayViews.size - 1)
            }
            dayViews[index].view.setBackgroundResource(2131230865)
        }
    }

    /**
     * Mirrors highlightSelected with the other background, so it must run before selectedIndex
     * changes to clear the old cell.
     */
    fun unhighlightSelected() {
        if (selectedIndex != -2) {
            val index = if (selectedIndex != -1) {
                selectedIndex
            } else {
                (dayViews.size - 1)
            }
            dayViews[index].view.setBackgroundResource(2131230864)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (requireActivity() as CameraActivity).let { activity ->
            viewModel = ViewModelProvider(activity).get(CameraViewModel::class.java)
        }

        return inflater.inflate(R.layout.calendar_bottomsheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holderLayout = view.findViewById<LinearLayout>(R.id.calendarHolder)
        val monthText = view.findViewById<TextView>(R.id.calendarMonthTextView)

        // The month label follows the view model's calendar, while the cells are counted back from
        // now.
        Calendar.getInstance().let {
            monthText?.text = DateUtil.getMonthNameFull(viewModel.calendar.timeInMillis)
            // Day cells are stamped at 09:00; with dayCount 7 the loop starts six days back and
            // ends today.
            it.set(Calendar.HOUR_OF_DAY, 9)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.add(Calendar.DATE, -1 * (dayCount - 1))

            for (i in 0 until dayCount) {
                // Only for today's cell and only before 09:00, the click date becomes today's
                // midnight so it is not later than now; the labels and the stored timestamp still
                // use 09:00.
                val dayDate = if (i == dayCount - 1 && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 9) {
                    Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                    }
                } else it
                val dayView = LayoutInflater.from(requireContext()).inflate(R.layout.calendar_day_item_layout, null, false)

                with(dayView) {
                    val dayLetterText = findViewById<TextView>(R.id.calendarDayLetterTextView)
                    val dayNumberText = findViewById<TextView>(R.id.calendarDayNumberTextView)
                    val isTodayView = findViewById<View>(R.id.calendarDayIsTodayView)
                    val dayButton = findViewById<View>(R.id.calendarDayButtonView)

                    // The listener gets this fragment, the cell index, the month label and the
                    // cell's click date.
                    dayButton.setOnClickListener(MonthClickListener(this@CalendarBottomSheetFragment,i, monthText, dayDate.timeInMillis))
                    // The marker is shown only on the last index, today.
                    isTodayView.visibility = if (i == dayCount - 1) View.VISIBLE else View.GONE
                    dayLetterText.text = SimpleDateFormat("EEEEEE", Locale.getDefault()).format(it.time)
                    dayNumberText.text = it.get(Calendar.DATE).toString()

                    holderLayout?.addView(this)

                    // dayViews order matches the on-screen cell order, which the index arithmetic
                    // below relies on.
                    dayViews.add(ViewTimestamp(dayButton, it.timeInMillis))
                }

                // Advancing after each cell leaves the calendar at tomorrow 09:00 once the loop
                // ends, which becomes the arrow cell's timestamp.
                it.add(Calendar.DATE, 1)
            }

            val rightButton = LayoutInflater.from(requireContext()).inflate(R.layout.calendar_day_clickable_item_layout, null, false)
            // The today marker on the arrow cell shows only when no day cells were added, that is
            // when dayCount is 0.
            rightButton.findViewById<View>(R.id.calendarDayIsTodayView).visibility = if (holderLayout.childCount == 0) View.VISIBLE else View.GONE

            rightButton.findViewById<View>(R.id.calendarRightArrowButton)
                    .setOnClickListener(
                            SwitchClickListener(0, this, monthText))
            holderLayout?.addView(rightButton)
            dayViews.add(ViewTimestamp(
                    rightButton.findViewById(R.id.calendarRightArrowButton), it.timeInMillis))

            requireView().findViewById<HorizontalScrollView>(R.id.calendarDayScrollView)?.apply {
                // Kept so the initial offset below can be posted to the strip.
                dayScroll = this
                viewTreeObserver?.addOnScrollChangedListener(CalendarScrollListener(
                        this@CalendarBottomSheetFragment, monthText))
            }

            // Live mode selects -1, the arrow cell; otherwise the last entry whose day of year and
            // year equal the timeline's wins, and -2 stays when none match.
            val newIndex = if (!(viewModel.isLiveMode.value!!)) {
                val timelineCalendar = viewModel.calendar
                val cursorCalendar = Calendar.getInstance()
                var index = -2
                dayViews.forEachIndexed { i, v ->
                    cursorCalendar.timeInMillis = v.timestamp

                    if (
                        timelineCalendar.get(Calendar.DAY_OF_YEAR)
                            == cursorCalendar.get(Calendar.DAY_OF_YEAR)
                        &&
                        timelineCalendar.get(Calendar.YEAR)
                            == cursorCalendar.get(Calendar.YEAR)
                    ) {
                        index = i
                    }
                }
                index
            } else {
                -1
            }

            // uni stays 0 when nothing matched.
            val uni = Ref.IntRef()
            if ((newIndex != -2) && (newIndex != -1)) {
                // Cell index 5 gives 70*5+46 = 396 dp; at density 2 that is 792 px, and on a 1080
                // px wide screen the centre is 540, so uni becomes 252.
                val scrollX = dimenToPixels(
                    App.appResources, TypedValue.COMPLEX_UNIT_DIP,
                    DAY_ITEM_WIDTH * newIndex + DAY_ITEM_OFFSET
                ).toInt()
                // The width comes from the system display metrics; a cell whose position is not
                // past the centre leaves uni at 0.
                val centerX = Resources.getSystem().displayMetrics.widthPixels / 2
                if (scrollX > centerX) {
                    uni.element = scrollX - centerX
                }
            } else if (newIndex == -1) {
                // Live mode passes 1000 as the offset.
                uni.element = 1000
            }
            // Posting defers the work to a later main-thread pass instead of running it inside
            // onViewCreated; DispatchRunnable gets mode 2, this fragment and uni.
            dayScroll?.post(DispatchRunnable(2, this@CalendarBottomSheetFragment, uni))

            // The old cell is cleared before selectedIndex changes, since both helpers resolve the
            // cell from the current index.
            unhighlightSelected()
            selectedIndex = newIndex
            highlightSelected()
        }
    }

    /**
     * Null until onViewCreated finds the scroll view, and stays null if it is missing.
     */
    @JvmField
    var dayScroll: HorizontalScrollView? = null

    /**
     * After onViewCreated holds the day cells in order, then the arrow cell, dayCount + 1 entries
     * in all.
     */
    @JvmField
    val dayViews: ArrayList<ViewTimestamp> = ArrayList()

    private companion object {
        // Both sizes are in dp and go through dimenToPixels before use.
        const val DAY_ITEM_OFFSET = 46
        const val DAY_ITEM_WIDTH = 70
    }
}
