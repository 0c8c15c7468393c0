/*
 * Animator end listener shared by several unrelated owners. The type code decides how target is
 * cast and what is reset when an animation finishes. The branches do one of four things: hide a
 * view group, clear a stored animator or behavior field, reset a slide offset, or restart a
 * RepeatingAnimation. The last two branches instead pass 5 to a sheet behavior and request a
 * relayout. A target that does not match its type's cast throws ClassCastException when the
 * animation ends.
 */
package app.camera.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import app.text.watch.RepeatingAnimation
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.progressindicator.a_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import motion.SlideController
import transitions.AnimatorHolder

class ListenerAdapter(val target: Any, val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                (target as ViewGroup).visibility = View.GONE
            }

            1 -> {
                val parent = target as AnimatorHolder
                // The identity check keeps a newer animator, stored after a restart, from being
                // cleared when an older one ends.
                if (parent.animator === animation) {
                    parent.animator = null
                }
            }

            2 -> {
                val parent = target as SlideController
                // The translation and the stored offset are both set to 0 so the view and the
                // controller agree.
                parent.view.translationY = 0f
                parent.updateOffset(0f)
            }

            3 -> {
                super.onAnimationEnd(animation)
                a_2.a(target as a_2)
            }

            4 -> {
                val parent = target as SideSheetBehavior<*>
                parent.f(5)

                if (parent.q != null && parent.q.get() != null) {
                    (parent.q.get() as View).requestLayout()
                }
            }

            5 -> {
                val parent = target as RepeatingAnimation
                // The animation is reset before the animator starts again, so each run begins from
                // the start state.
                parent.reset()
                parent.animator.start()
            }

            6 -> {
                (target as ExpandableTransformationBehavior).c_2 = null
            }

            7 -> {
                (target as HideBottomViewOnScrollBehavior<*>).i = null
            }

            else -> {
                val parent = target as BottomSheetBehavior<*>
                // The same step as type 4, applied to a bottom sheet: pass 5, then relayout the
                // referenced view if the reference and its view are both non-null.
                parent.u(5)
                if (parent.V != null && parent.V.get() != null) {
                    (parent.V.get() as View).requestLayout()
                }
            }
        }
    }
}
