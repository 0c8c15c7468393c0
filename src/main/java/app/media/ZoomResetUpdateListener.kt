package app.media

import android.animation.ValueAnimator

/**
 * Each frame of the pinch-release animation of ZoomTouchHandler: moves the container from the
 * captured scale and margins back towards scale 1 at the start position.
 */
class ZoomResetUpdateListener(val base: ZoomTouchHandler,
                              val startScaleY: Float,
                              val startScaleX: Float,
                              val startLeftMargin: Int,
                              val startTopMargin: Int,
                              val startLeft: Int,
                              val startTop: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val theContainer = base.container
        if (theContainer == null || theContainer.parent == null) return
        base.applyScale(valueAnimator.animatedFraction, startScaleY, startScaleX, startLeftMargin, startTopMargin, startLeft, startTop)
    }
}
