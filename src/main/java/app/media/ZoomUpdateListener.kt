/*
 * Drives each frame of a zoom animation on ZoomAnimationBase. It passes the animator's fraction,
 * from 0 to 1, with the recorded start scale and margins to applyScale, using zero target offsets.
 * Frames are skipped while the container is missing or detached.
 */
package app.media

import android.animation.ValueAnimator

class ZoomUpdateListener(val base: ZoomAnimationBase,
                         val startScaleY: Float,
                         val startScaleX: Float,
                         val startLeftMargin: Int,
                         val startTopMargin: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val progress = valueAnimator.animatedFraction

        val theContainer = base.container
        if (theContainer == null || theContainer.parent == null) return

        base.applyScale(progress, startScaleY, startScaleX, startLeftMargin, startTopMargin, 0, 0)
    }
}
