/*
 * Moves a view along a path. On each frame, the animated Float is read as a distance along the
 * PathMeasure, and the view's translation is set to the point at that distance.
 */
package objectview

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import android.widget.ImageView

class PathAnimationUpdater(view: ImageView,
                           val pathMeasure: PathMeasure) : ValueAnimator.AnimatorUpdateListener {

    val view: View = view

    val position = FloatArray(2)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // The position array is reused on every frame. getPosTan pins distances outside 0 to the
        // path length to the ends, and a value that is not a Float makes the cast throw.
        pathMeasure.getPosTan(value, position, null)
        view.translationX = position[0]
        view.translationY = position[1]
    }

}
