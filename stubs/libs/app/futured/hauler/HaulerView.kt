// Stand-in for the Hauler library's drag-to-dismiss container (not served by a registry here):
// only what the stories screen calls. A vertical drag of more than a quarter of the view's height
// reports the dismissal with its direction; a shorter drag does nothing.
package app.futured.hauler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

enum class DragDirection { UP, DOWN }

fun interface OnDragDismissedListener {
    fun onDismissed(dragDirection: DragDirection)
}

class HaulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: OnDragDismissedListener? = null
    private var downY = 0f

    fun setOnDragDismissedListener(listener: OnDragDismissedListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) downY = event.y
        return event.actionMasked == MotionEvent.ACTION_MOVE && Math.abs(event.y - downY) > height / 8f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val dy = event.y - downY
            if (Math.abs(dy) > height / 4f) listener?.onDismissed(if (dy > 0) DragDirection.DOWN else DragDirection.UP)
        }
        return true
    }
}

fun HaulerView.setOnDragDismissedListener(listener: (DragDirection) -> Unit) =
    setOnDragDismissedListener(OnDragDismissedListener { listener(it) })
