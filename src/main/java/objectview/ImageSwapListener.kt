/*
 * When one animation ends, puts the given image resource on the ImageView and starts the stored
 * animation on it.
 */
package objectview

import android.view.animation.Animation
import android.widget.ImageView

class ImageSwapListener(val imageView: ImageView,
                        val imageResId: Int,
                        val animation: Animation) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    /**
     * The parameter is named anim, so animation below is the stored field, not the animation that
     * just ended.
     */
    override fun onAnimationEnd(anim: Animation) {
        imageView.setImageResource(imageResId)
        imageView.startAnimation(animation)
    }

    override fun onAnimationStart(animation: Animation) {}

}
