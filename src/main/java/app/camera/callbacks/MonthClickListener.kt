/*
 * On a month tap, moves the calendar sheet's highlight to the tapped position and shows the month
 * name. It asks the view model to rewind by the time gap, then closes the sheet a moment later.
 */
package app.camera.callbacks

import ru.renrador.myalarm.utils.DateUtil

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.camera.CalendarBottomSheetFragment

class MonthClickListener(
    val fragment: CalendarBottomSheetFragment,
    val position: Int,
    val monthName: TextView,
    val timeMillis: Long
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.unhighlightSelected()
        // Unhighlight must run before selectedIndex changes so the old item, not the new one,
        // loses its highlight.
        fragment.selectedIndex = position
        fragment.highlightSelected()
        monthName.text = DateUtil.getMonthNameFull(timeMillis)

        // Milliseconds between the view model's current calendar time and the tapped month,
        // divided by 2000; e.g. one hour earlier is 3,600,000 ms and gives 1800.
        val scrollDistance: Long = (fragment.viewModel.calendar.time.time - timeMillis) / 2000
        fragment.viewModel.rewindEvents.value = HandledEvent(scrollDistance.toInt())
        // The 100 ms delay lets the change show first, and isAdded skips dismiss if the sheet is
        // already gone.
        Handler(Looper.myLooper()!!).postDelayed({
            if (fragment.isAdded) {
                fragment.dismiss()
            }
        }, 100)
    }
}
