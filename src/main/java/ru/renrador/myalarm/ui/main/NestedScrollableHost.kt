/*
 * Wraps one scrollable child placed inside a ViewPager2 and decides, during touch interception,
 * whether the pager may take the gesture. It finds the nearest ViewPager2 ancestor, checks with
 * canChildScroll whether the child can still move along the pager's axis, and toggles
 * requestDisallowInterceptTouchEvent on its parent; it never intercepts events itself.
 */
package ru.renrador.myalarm.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var initialX = 0F
    private var initialY = 0F
    /**
     * Recomputed on every read by walking up the parent chain; null when no ancestor is a
     * ViewPager2.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
    // Scrolling content moves opposite to the finger: a finger moving left (delta -1) gives
    // direction 1, so the child is asked whether it can scroll toward its end.
    val direction = -delta.sign.toInt()
    return when (orientation) {
        // 0 and 1 match ViewPager2's horizontal and vertical orientation constants; any other
        // value throws.
        0 -> child?.canScrollHorizontally(direction) ?: false
        1 -> child?.canScrollVertically(direction) ?: false
        else -> throw IllegalArgumentException()
        }
    }

    // Определяем, должен ли элемент перехватывать события прикосновения
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val parentID = parentViewPager
        if (parentID != null) {
            val orientation = parentID.orientation
            // Игнорируем неподходящие события
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f))
                return super.onInterceptTouchEvent(ev)

            if (ev.action == MotionEvent.ACTION_DOWN) {
                initialX = ev.x
                initialY = ev.y
                // Claims the gesture for the child at touch-down; the MOVE branch may later hand
                // it back to the pager.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // смещения, уменьшенные вдвое по оси ViewPager2
                val scaledDx = Math.abs(dx) * (if (isVpHorizontal) .5f else 1f)
                // Halving the movement along the pager axis favours the child: in a horizontal
                // pager, dx 40 and dy 30 become 20 and 30, so the gesture counts as vertical.
                val scaledDy =  Math.abs(dy) * (if (isVpHorizontal) 1f else .5f)

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Жест перпендикулярен оси ViewPager2 - разрешаем родителям перехватывать события
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Жест параллелен оси ViewPager2 - проверяем, может ли внутренний элемент прокрутиться в этом направлении
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
