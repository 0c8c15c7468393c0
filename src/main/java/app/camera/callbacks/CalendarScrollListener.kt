/*
 * Maps the horizontal scroll offset of the calendar's day strip to a day in the strip, then shows
 * that day's full month name in the optional label on each scroll change.
 */
package app.camera.callbacks

import ru.renrador.myalarm.utils.DateUtil

import android.view.ViewTreeObserver
import android.widget.TextView
import java.util.Calendar
import ru.renrador.myalarm.App
import ru.renrador.myalarm.ui.camera.CalendarBottomSheetFragment

class CalendarScrollListener(
    val fragment: CalendarBottomSheetFragment,
    val label: TextView?
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollX = fragment.dayScroll!!.scrollX
        val dp12 = dimenToPixels(App.appResources, 1, 12).toInt()
        val dp34 =
            dimenToPixels(App.appResources, 1, 34).toInt()
        // Integer division truncates toward zero, so a scroll below the dp12 offset also gives 0;
        // e.g. with dp12 = 12 and dp34 = 34 pixels, scrollX 80 gives items 2 and position
        // (2-1)/2+1 = 1.
        val items = (scrollX - dp12) / dp34
        val position = when (items) {
            0 -> 0
            else -> (items - 1) / 2 + 1
        }
        val cal = Calendar.getInstance().apply {
            // Position 0 is dayCount - 1 days before today; e.g. dayCount 30 and position 1 gives
            // 28 days ago.
            add(Calendar.DAY_OF_MONTH, (fragment.dayCount - 1) * -1 + position)
        }
        label?.text = DateUtil.getMonthNameFull(cal.time.time)
    }
}
