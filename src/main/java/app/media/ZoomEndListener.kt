/*
 * Finishes a zoom-back animation on ZoomAnimationBase, whether it ends or is cancelled.
 * finishAnimation applies the final frame at fraction 1 from the recorded start scale and margins,
 * then ends the zoom and clears the pinch state. Last, it detaches every listener from the
 * animator.
 */
package app.media

import android.animation.Animator
import android.animation.ValueAnimator

class ZoomEndListener(val baseClass: ZoomAnimationBase,
                      val startScaleY: Float,
                      val startScaleX: Float,
                      val startLeftMargin: Int,
                      val startTopMargin: Int,
                      val animation: ValueAnimator) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        finishAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        finishAnimation()
    }

    override fun onAnimationStart(animation: Animator) {}

    fun finishAnimation() {
        val theContainer = baseClass.container
        // A container removed from its parent is not scaled, but the zoom state is still reset
        // below.
        if (theContainer != null && theContainer.parent != null) {
            baseClass.applyScale(1f, startScaleY, startScaleX, startLeftMargin, startTopMargin, 0, 0)
        }

        baseClass.finishZoom()
        baseClass.pinching = false
        baseClass.applyZoom(false)

        animation.removeAllListeners()
        animation.removeAllUpdateListeners()
    }
}
