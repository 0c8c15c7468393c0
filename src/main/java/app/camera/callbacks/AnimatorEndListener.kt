/*
 * Animator listener whose behaviour is fixed by the type code. Type 0 decrements the app's
 * counting idling resource when an animation ends. Type 2 forces a cancelled animation to end.
 * Other codes fall back to the adapter's default handling.
 */
package app.camera.callbacks

import ru.renrador.myalarm.App

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.google.android.material.progressindicator.a_2

class AnimatorEndListener(val type: Int) : AnimatorListenerAdapter() {
    // The indicator is not kept; this form always behaves as type 1
    constructor(indicator: a_2) : this(1)

    override fun onAnimationCancel(animator: Animator) {
        when (type) {
            2 -> animator.end()
            else -> {
                super.onAnimationCancel(animator)
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                App.CountingIdlingResourceSingleton.decrement()
            }

            else -> {
                super.onAnimationEnd(animator)
            }
        }
    }
}
