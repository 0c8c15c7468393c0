/*
 * Implements pinch-to-zoom on a container through the enabled and pinching flags shared with the
 * reset listeners. The first two-finger event while enabled records the finger distance and
 * midpoint and disables further setup. Later two-finger events scale the container by the ratio of
 * current to initial distance and shift it by the midpoint's movement through layout margins. When
 * fewer than two fingers remain, one reset animation is started, and its listeners restore the
 * view and set enabled again.
 */
package app.media

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.widget.LinearLayout

open class ZoomTouchHandler(val topY: Int) : ZoomGesture() {
    override fun handleTouch(event: MotionEvent): Boolean {
        // Single touches below topY are passed on unhandled unless the view is already zoomed.
        if (event.y > topY && !zoomed) {
            return false
        }
        if (event.pointerCount >= 2) {
            if (enabled) {
                enabled = false
                // -10f marks that no scale has been recorded yet
                lastDelta = -10f
                pinching = false
                startPos = IntArray(2).apply { this[0] = 0; this[1] = 0 }

                // Margins start at zero and the size is the container's current size; a null
                // container throws here.
                layoutParams = LinearLayout.LayoutParams(container!!.width, container!!.height).apply { leftMargin = startPos!![0] }.also { lp -> lp.topMargin = startPos!![1] }

                endPos = IntArray(2)
                val p1 = PointerCoords()
                val p2 = PointerCoords()
                event.getPointerCoords(0, p1)
                event.getPointerCoords(1, p2)
                // pointerCount holds the initial finger distance, the baseline for all later scale
                // ratios.
                pointerCount = distance(p1.x.toDouble(), p1.y.toDouble(), p2.x.toDouble(), p2.y.toDouble())
                endPos!![0] = ((p1.x + p2.x) / 2).toInt()
                endPos!![1] = ((p1.y + p2.y) / 2).toInt()
                startX = event.rawX - startPos!![0]
                startY = event.rawY - startPos!![1]
                applyZoom(true)
                return true
            }
            val newPCoord1 = PointerCoords()
            val newPCoord2 = PointerCoords()
            event.getPointerCoords(0, newPCoord1)
            event.getPointerCoords(1, newPCoord2)
            val moveX = ((newPCoord2.x + newPCoord1.x) / 2).toInt()
            val moveY = ((newPCoord2.y + newPCoord1.y) / 2).toInt()
            val curDistance = distance(newPCoord1.x.toDouble(), newPCoord1.y.toDouble(), newPCoord2.x.toDouble(), newPCoord2.y.toDouble())
            val delta = curDistance - pointerCount
            container!!.pivotX = startX
            container!!.pivotY = startY
            // With an initial distance of 200 and a current distance of 300, delta is 100 and the
            // scale is 1.5. Pinching in to 150 gives 0.75, which is raised to 1, so the view never
            // shrinks below its size.
            var scaleX = Math.max(1f, (1 + delta / pointerCount).toFloat())
            scaleX = Math.max(Float.MIN_VALUE, scaleX)
            scaleX = Math.min(Float.MAX_VALUE, scaleX)
            container!!.scaleX = scaleX
            container!!.scaleY = scaleX
            if (endPos != null && startPos != null) {
                // The margin follows the midpoint's shift since the pinch began: a midpoint moving
                // from x 400 to 450 with start offset 0 gives leftMargin 50.
                val moveToX = moveX - endPos!![0] + startPos!![0]
                val moveToY = moveY - endPos!![1] + startPos!![1]
                moveTo(moveToX.toFloat(), moveToY.toFloat())
            }
            if (lastDelta == -10f || scaleX != lastDelta) {
                lastDelta = scaleX
                return true
            }
            return true
        } else {
            if (enabled) {
                return false
            }
            // pinching ensures only one reset animation starts; later single-finger events are
            // just consumed until the reset listener re-enables the handler.
            if (!pinching) {
                lastDelta = -10f
                if (container != null && startPos != null) {
                    pinching = true
                    val sY = container!!.scaleY
                    val sX = container!!.scaleX
                    val sLeftM = layoutParams!!.leftMargin
                    val sTopM = layoutParams!!.topMargin
                    // The start values are captured once here, so the update and end listeners
                    // animate from this exact state.
                    val sLeft = startPos?.get(0) ?: 0
                    val sTop = startPos?.get(1) ?: 0
                    val animation = ValueAnimator.ofFloat(0f, 1f)
                    animation.duration = 200
                    animation.addUpdateListener(ZoomResetUpdateListener(this, sY, sX, sLeftM, sTopM, sLeft, sTop))
                    animation.addListener(ZoomResetListener(this, sY, sX, sLeftM, sTopM, sLeft, sTop, animation))
                    animation.start()
                }
            }
            return true
        }
    }

    /**
     * Reassigning layoutParams makes the view lay out again with the new margins; nothing happens
     * if the container or params are null.
     */
    override fun moveTo(x: Float, y: Float) {
        container?.let {
            layoutParams?.let { lp ->
                lp.leftMargin = x.toInt()
                lp.topMargin = y.toInt()
                it.layoutParams = lp
            }
        }
    }
}
