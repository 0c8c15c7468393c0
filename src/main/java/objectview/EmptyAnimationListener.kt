/*
 * Implements every Animation.AnimationListener callback as a no-op, for callers that must pass a
 * listener but need no reaction.
 */
package objectview

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
