/*
 * Turns a two-finger pinch into scaling and moving of the base class's zoomableView, then animates
 * it back once the pinch ends. Each MotionEvent goes through load. The first two-pointer event
 * records the start distance, midpoint and pivot, then calls changeZoomState(true). Later
 * two-pointer events scale by the distance ratio and shift margins by how far the midpoint moved.
 * When fewer than two pointers remain, animateDismiss eases scale and margins back and sets
 * needInit again, so the next pinch starts fresh.
 */
package ru.renrador.myalarm.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * Zoom helper class.
 *
 *
 * Pinch-to-zoom handling for the zoomable view. Touches below [realHeight] are ignored unless a zoom is in progress.
 */
class ZoomHelper(val realWidth: Int, val realHeight: Int) : BaseZoomHelper() {

    /**
     * Returns true when the event belongs to a zoom gesture. The realHeight test uses
     * view-relative y, while the pivot below uses raw screen coordinates.
     */
    override fun load(ev: MotionEvent): Boolean {
        return if (ev.y > realHeight && !isZooming) {
            false
        } else {
            if (ev.pointerCount >= 2) {
                // needInit stays false from the first two-pointer event until the dismiss
                // animation ends, so this branch runs once per gesture.
                if (needInit) {
                    needInit = false
                    reset()
                    isAnimating = false

                    // The origin is fixed at 0,0, so margins and the pivot are measured from the
                    // parent's top-left corner.
                    originalXY = IntArray(2)
                    originalXY!![0] = 0
                    originalXY!![1] = 0
                    val width: Int = zoomableView!!.width
                    val height: Int = zoomableView!!.height
                    // These params copy the view's current size, and updateZoomableViewMargins
                    // later changes them in place.
                    viewFrameLayoutParams = LinearLayout.LayoutParams(width, height)
                    viewFrameLayoutParams?.leftMargin = originalXY!![0]
                    viewFrameLayoutParams?.topMargin = originalXY!![1]

                    twoPointerCenter = IntArray(2)
                    val pt1 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(0, pt1)
                    val pt2 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(1, pt2)
                    // Every later ratio divides by this distance, so it stays fixed for the whole
                    // gesture.
                    originalDistance = getDistance(pt1.x, pt1.y, pt2.x, pt2.y)
                    twoPointerCenter!![0] = ((pt1.x + pt2.x) / 2).toInt()
                    twoPointerCenter!![1] = ((pt1.y + pt2.y) / 2).toInt()

                    pivotX = ev.rawX - originalXY!![0]
                    pivotY = ev.rawY - originalXY!![1]
                    changeZoomState(true)
                } else {
                    // Zoom already started: scale and move the view with the fingers.
                    val center = IntArray(2)
                    val pt1 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(0, pt1)
                    val pt2 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(1, pt2)
                    center[0] = ((pt1.x + pt2.x) / 2).toInt()
                    center[1] = ((pt1.y + pt2.y) / 2).toInt()
                    val distance = getDistance(pt1.x, pt1.y, pt2.x, pt2.y)
                    // Example: the fingers start 200px apart and are now 300px apart, so ratio 0.5
                    // and scale 1.5; at 100px apart, ratio -0.5 and scale 0.5.
                    val ratio = (distance.toDouble() - originalDistance) / originalDistance

                    zoomableView!!.pivotX = pivotX
                    zoomableView!!.pivotY = pivotY

                    // Calculate the resulting scale.
                    var scale = (1 + ratio).toFloat()

                    // Only change the scale when a value is set for minimum scale.
                    if (minScale != -1f && scale < minScale) {
                        scale = minScale
                    }

                    // Only change the scale when a value is set for maximum scale.
                    if (maxScale != -1f && scale > maxScale) {
                        scale = maxScale
                    }

                    // Keep the scale within the positive float range.
                    if (scale > Float.MAX_VALUE) {
                        scale = Float.MAX_VALUE
                    } else if (scale < Float.MIN_VALUE) {
                        scale = Float.MIN_VALUE
                    }

                    zoomableView!!.scaleX = scale
                    zoomableView!!.scaleY = scale

                    // Position the child to follow the fingers.
                    if (twoPointerCenter != null && originalXY != null) {
                        // Example: the midpoint starts at (300,500) and is now (340,480), so left
                        // becomes 40 and top becomes -20.
                        val left = (originalXY!![0] + center[0] - twoPointerCenter!![0]).toFloat()
                        val top = (originalXY!![1] + center[1] - twoPointerCenter!![1]).toFloat()
                        updateZoomableViewMargins(left, top)
                    }

                    // Nothing more to do when the scale has not changed since the last event.
                    if (lastScale != -10f && lastScale == scale) {
                        return true
                    }
                    lastScale = scale
                }
                true
            } else {
                // When the user lifts one finger, trigger the dismiss.
                if (!needInit) {
                    // Start the dismiss animation only once.
                    if (!isAnimating) {
                        animateDismiss()
                    }
                    true
                } else {
                    // Single-finger touches outside a zoom are reported as not handled.
                    false
                }
            }
        }
    }

    private fun reset() {
        lastScale = -10f
    }

    /**
     * Captures the current scale and margins as start values, with scale 1 and the origin as
     * targets, and fixes them for the whole animation.
     */
    private fun animateDismiss() {
        reset()
        if (zoomableView == null || originalXY == null) return
        isAnimating = true
        val y1: Float = zoomableView!!.scaleY
        val x1: Float = zoomableView!!.scaleX
        val x2: Int = viewFrameLayoutParams!!.leftMargin
        val y2: Int = viewFrameLayoutParams!!.topMargin
        val x3: Int = originalXY!![0]
        val y3: Int = originalXY!![1]
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = dismissDuration.toLong()
        animator.addUpdateListener { animation: ValueAnimator ->
            val dt = animation.animatedFraction
            // Frames are skipped once the view is gone or detached.
            if (zoomableView == null || zoomableView!!.parent == null) return@addUpdateListener
            updateZoomableView(dt, y1, x1, x2, y2, 1.0f, 1.0f, x3, y3)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Ending and cancelling share end(), so a cancelled animation still resets the
                // state.
                end()
            }

            override fun onAnimationCancel(animation: Animator) {
                end()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            private fun end() {
                if (zoomableView != null && zoomableView!!.parent != null) {
                    // Forces the final frame at fraction 1 in case the last update frame fell
                    // short.
                    updateZoomableView(1f, y1, x1, x2, y2, 1f, 1f, x3, y3)
                }
                // Setting needInit back to true lets the next two-pointer event start a new pinch.
                needInit = true
                isAnimating = false
                changeZoomState(false)
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
            }
        })
        animator.start()
    }

    /**
     * Margins are truncated to whole pixels. Before the first pinch the params are null, so
     * nothing happens.
     */
    public override fun updateZoomableViewMargins(left: Float, top: Float) {
        if (zoomableView != null && viewFrameLayoutParams != null) {
            viewFrameLayoutParams!!.leftMargin = left.toInt()
            viewFrameLayoutParams!!.topMargin = top.toInt()
            zoomableView?.setLayoutParams(viewFrameLayoutParams)
        }
    }
}
