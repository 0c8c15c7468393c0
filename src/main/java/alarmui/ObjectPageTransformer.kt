package alarmui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Swiping between objects: the page leaving shrinks a little and fades, the next one grows in. */
class ObjectPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.scaleX = 1f - 0.1f * offset
        page.scaleY = 1f - 0.1f * offset
        page.alpha = 1f - 0.5f * offset
    }
}
