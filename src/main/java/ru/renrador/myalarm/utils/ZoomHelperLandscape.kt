/*
 * Drives pinch-to-zoom and one-finger panning of a view on a landscape camera screen, using raw
 * touch events passed to load. A two-finger gesture first records the view's margins, size, finger
 * spread and midpoint, then scales the view relative to that spread. Pinching below the scale
 * saved by releaseZoom starts animateDismiss instead, which animates back to scale 1 and zero
 * margins and swallows input for 500 ms. While zoomed, one finger re-anchors after a pause or a
 * pinch, then pans by shifting margins that updateZoomableViewMargins keeps within the scaled
 * view's overflow.
 */
package ru.renrador.myalarm.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.widget.LinearLayout
import ru.renrador.myalarm.ui.camera.CameraViewModel
import kotlin.math.max
import kotlin.math.min

class ZoomHelperLandscape(
        realWidth: Int,
        realHeight: Int,
        val viewModel: CameraViewModel
) : BaseZoomHelper() {

    /**
     * Timestamp of the previous event seen by load; the local diff there shadows it with the
     * elapsed time.
     */
    private var diff = 0L
    /**
     * Holds the ACTION_DOWN timestamp until ACTION_UP turns it into the press duration.
     */
    private var downUpTime = 0L
    /**
     * Zero when no dismiss is pending; otherwise the time animateDismiss began, used to swallow
     * input for 500 ms.
     */
    private var dismissTime = 0L
    /**
     * True when the next single-finger event must re-anchor the pan instead of moving the view;
     * every multi-pointer event sets it again.
     */
    var needInit1Point = true
    private var screenHeight = 0
    private var screenWidth = 0

    override fun load(ev: MotionEvent): Boolean {
        // Events in the first 500 ms after a dismiss are consumed without acting, so the fingers
        // that ended the pinch cannot start a pan or a new pinch.
        if (dismissTime > 0 && System.currentTimeMillis() - dismissTime < 500) {
            return true
        } else {
            dismissTime = 0
        }

        // The field starts at 0, so the very first event sees a huge gap and always counts as
        // after a pause.
        val diff = System.currentTimeMillis() - this.diff
        this.diff = System.currentTimeMillis()

        if (ev.pointerCount >= 2) {
            needInit1Point = true
            if (needInit) {
                needInit = false
                originalXY = IntArray(2)
                originalXY!![0] = viewFrameLayoutParams?.leftMargin ?: 0
                originalXY!![1] = viewFrameLayoutParams?.topMargin ?: 0
                val mWidth = zoomableView!!.width
                val mHeight = zoomableView!!.height
                // Fresh params with the view's current size and the old margins, so that later
                // margin writes start from where the view already sits.
                viewFrameLayoutParams = LinearLayout.LayoutParams(mWidth, mHeight)
                viewFrameLayoutParams?.leftMargin = originalXY!![0]
                viewFrameLayoutParams?.topMargin = originalXY!![1]
                twoPointerCenter = IntArray(2)
                val pointerCoords0 = MotionEvent.PointerCoords()
                ev.getPointerCoords(0, pointerCoords0)
                val pointerCoords1 = MotionEvent.PointerCoords()
                ev.getPointerCoords(1, pointerCoords1)
                originalDistance = getDistance(
                        pointerCoords0.x, pointerCoords0.y, pointerCoords1.x, pointerCoords1.y
                )
                twoPointerCenter!![0] = ((pointerCoords0.x + pointerCoords1.x) / 2).toInt()
                twoPointerCenter!![1] = ((pointerCoords0.y + pointerCoords1.y) / 2).toInt()
                // The pivot is the first pointer's raw screen position minus the view's margins.
                pivotX = ev.rawX - originalXY!![0]
                pivotY = ev.rawY - originalXY!![1]
                changeZoomState(true)
            } else {
                val pointerCoords0 = MotionEvent.PointerCoords()
                ev.getPointerCoords(0, pointerCoords0)
                val pointerCoords1 = MotionEvent.PointerCoords()
                ev.getPointerCoords(1, pointerCoords1)
                val currentDistance = getDistance(
                        pointerCoords0.x, pointerCoords0.y, pointerCoords1.x, pointerCoords1.y
                )
                // Relative change in spread added to the saved scale. For example, a spread going
                // from 200 to 300 px at currentScale 1 gives 1.5.
                val sc = ((currentDistance - originalDistance) / originalDistance + currentScale).toFloat()
                var finalSc = sc
                if (minScale != -1f) {
                    finalSc = max(minScale, finalSc)
                }
                if (maxScale != -1f) {
                    finalSc = min(maxScale, finalSc)
                }
                // Keeps the scale positive, since Float.MIN_VALUE is the smallest positive float.
                finalSc = Math.min(Float.MAX_VALUE, finalSc.coerceAtLeast(Float.MIN_VALUE))
                // Zooming out below the current scale dismisses the zoom
                if (finalSc < currentScale && !isAnimating) {
                    animateDismiss()
                    return true
                }
                zoomableView!!.scaleX = finalSc
                zoomableView!!.scaleY = finalSc
            }
            return true
        } else if (ev.pointerCount == 1) {
            if (isZooming) {
                // A gap of over 100 ms since the last event makes this event re-anchor the pan
                // rather than jump the view.
                if (diff > 100) {
                    needInit1Point = true
                }
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    downUpTime = System.currentTimeMillis()
                }
                if (ev.action == MotionEvent.ACTION_UP) {
                    downUpTime = System.currentTimeMillis() - downUpTime
                }
                // A short tap shows the controls on the tapped side
                if (ev.action == MotionEvent.ACTION_UP && downUpTime < 100) {
                    // The argument is true when the tap is in the left half of the landscape
                    // width.
                    viewModel.showControls(ev.x < screenWidth / 2)
                }
                val twoPointerCoords1: IntArray
                if (needInit1Point) {
                    // Saves the pinch's scale and re-reads the margins, so the pan starts from the
                    // view's current offset with the finger as anchor.
                    releaseZoom()
                    originalXY!![0] = viewFrameLayoutParams?.leftMargin ?: 0
                    originalXY!![1] = viewFrameLayoutParams?.topMargin ?: 0
                    needInit1Point = false
                    twoPointerCoords1 = IntArray(2)
                    val pointerCoords1 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(0, pointerCoords1)
                    twoPointerCoords1[0] = pointerCoords1.x.toInt()
                    twoPointerCoords1[1] = pointerCoords1.y.toInt()
                    twoPointerCenter = twoPointerCoords1
                } else {
                    twoPointerCoords1 = IntArray(2)
                    val pointerCoords1 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(0, pointerCoords1)
                    twoPointerCoords1[0] = pointerCoords1.x.toInt()
                    twoPointerCoords1[1] = pointerCoords1.y.toInt()
                    // New margin equals the anchored margin plus the finger's travel. For example,
                    // left 0, anchor x 400 and finger at 450 give left 50.
                    updateZoomableViewMargins(
                            (originalXY!![0] + twoPointerCoords1[0] - twoPointerCenter!![0]).toFloat(),
                            (originalXY!![1] + twoPointerCoords1[1] - twoPointerCenter!![1]).toFloat()
                    )
                }
                return true
            }
        } else {
            // Releases a pinch that was initialised; otherwise the event is left unconsumed.
            if (!needInit) {
                releaseZoom()
                return true
            }
        }
        return false
    }

    /**
     * Stores the live scale as the base for the next pinch and forces the next two-finger event to
     * re-initialise. Zoom state ends only once the scale is exactly 1.
     */
    private fun releaseZoom() {
        if (zoomableView != null && originalXY != null) {
            currentScale = zoomableView!!.scaleY
            needInit = true
            if (currentScale == 1.0f) {
                changeZoomState(false)
            }
        }
    }

    override fun updateZoomableViewMargins(left: Float, top: Float) {
        if (zoomableView != null && viewFrameLayoutParams != null) {
            // Half of how far the scaled view overflows the screen. For example, height 1080 at
            // scale 1.5 on a 1080 screen gives 270, so top 200 is applied and top 300 leaves the
            // margin unchanged.
            val maxTopMargin =
                    ((viewFrameLayoutParams!!.height * zoomableView!!.scaleY) - screenHeight) / 2
            // The bounds are strict, so when the view does not overflow (limit 0 or less) that
            // axis never moves.
            if (maxTopMargin > top && - 1 * maxTopMargin < top) {
                viewFrameLayoutParams!!.topMargin = top.toInt()
            }
            val maxLeftMargin = (viewFrameLayoutParams!!.width * zoomableView!!.scaleX - screenWidth) / 2
            if (maxLeftMargin > left && -1 * maxLeftMargin < left) {
                viewFrameLayoutParams!!.leftMargin = left.toInt()
            }
            zoomableView?.layoutParams = viewFrameLayoutParams
        }
    }

    private fun animateDismiss() {
        // Set before the null check, so even an aborted dismiss blocks input for 500 ms.
        dismissTime = System.currentTimeMillis()
        if (zoomableView == null || originalXY == null) {
            return
        }
        isAnimating = true
        // The starting scale and margins are captured once, so every frame interpolates from the
        // same origin.
        val scaleY = zoomableView!!.scaleY
        val scaleX = zoomableView!!.scaleX
        val leftMargin = viewFrameLayoutParams!!.leftMargin
        val topMargin = viewFrameLayoutParams!!.topMargin
        val toScaleX = 1f
        val toScaleY = 1f
        val toLeftMargin = 0
        val toTopMargin = 0
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimator.duration = dismissDuration
        valueAnimator.addUpdateListener { animation ->
            val progress = animation.animatedFraction
            if (zoomableView != null && zoomableView!!.parent != null) {
                updateZoomableView(
                        progress, scaleY, scaleX, leftMargin, topMargin, toScaleX,
                        toScaleY, toLeftMargin, toTopMargin
                )
            }
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                end()
            }

            override fun onAnimationCancel(animation: Animator) {
                end()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            // Runs on both end and cancel. It applies fraction 1 with the target values, saves the
            // resulting scale, clears the animating flag and detaches the listeners from this
            // animator.
            private fun end() {
                if (zoomableView != null && zoomableView!!.parent != null) {
                    updateZoomableView(
                            1f, scaleY, scaleX, leftMargin, topMargin, toScaleX,
                            toScaleY, toLeftMargin, toTopMargin
                    )
                }
                releaseZoom()
                isAnimating = false
                changeZoomState(false)
                valueAnimator.removeAllListeners()
                valueAnimator.removeAllUpdateListeners()
            }
        })
        valueAnimator.start()
    }

    // In landscape the real width is the screen height and vice versa
    init {
        this.screenHeight = realWidth
        this.screenWidth = realHeight
    }
}
