/*
 * Completes the 200 ms reset animation started by ZoomTouchHandler when fingers lift, whether it
 * ends or is cancelled. finishAnimation applies the final frame back to the start position,
 * re-enables the handler and clears the pinch state. It then removes every listener from the
 * animator.
 */
package app.media

import android.animation.Animator
import android.animation.ValueAnimator

class ZoomResetListener(val base: ZoomTouchHandler,
                        val startScaleY: Float,
                        val startScaleX: Float,
                        val startLeftMargin: Int,
                        val startTopMargin: Int,
                        val startLeft: Int,
                        val startTop: Int,
                        val animation: ValueAnimator) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        finishAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        finishAnimation()
    }

    fun finishAnimation() {
        val theContainer = base.container
        if (theContainer != null && theContainer.parent != null) {
            base.applyScale(1f, startScaleY, startScaleX, startLeftMargin, startTopMargin, startLeft, startTop)
        }

        // With enabled true again, the next two-pointer event in handleTouch records a fresh
        // baseline instead of continuing the old pinch.
        base.enabled = true
        base.pinching = false
        base.applyZoom(false)

        animation.removeAllListeners()
        animation.removeAllUpdateListeners()
    }

    override fun onAnimationStart(animation: Animator) {}

}
