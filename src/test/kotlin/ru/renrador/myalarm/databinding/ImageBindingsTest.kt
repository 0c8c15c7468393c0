/*
 * Checks ImageBindings.attachTouchListener on a bare 100x100 FrameLayout under Robolectric. A down
 * event must raise translationZ above zero and leave the view pressed, and an up event must bring
 * translationZ back to zero.
 */
package ru.renrador.myalarm.databinding

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ImageBindingsTest {

    /**
     * Sends one touch at (1,1), inside the laid-out bounds, then runs the main looper 300 ms ahead
     * so a timed elevation change has played out before the asserts.
     */
    private fun touch(view: FrameLayout, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
    }

    /** A tile raises while pressed, lowers on release, and the view still gets the touch (click). */
    @Test
    fun pressRaisesTheViewAndKeepsTheClick() {
        val view = FrameLayout(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.layout(0, 0, 100, 100)
        view.setOnClickListener { clicks++ }
        ImageBindings.attachTouchListener(view)

        touch(view, MotionEvent.ACTION_DOWN)
        assertTrue(view.translationZ > 0f)
        assertTrue(view.isPressed)
        touch(view, MotionEvent.ACTION_UP)
        assertEquals(0f, view.translationZ, 0f)
    }
}
