/*
 * Gives a view a press effect. On touch-down it plays the reduce_size animator on the stored view,
 * and on release or cancel it plays regain_size. Only a release also calls performClick on the
 * touched view, so a cancelled gesture shrinks and restores the view without clicking.
 */
package ru.renrador.myalarm.ui.main.objects

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import ru.renrador.myalarm.R

/**
 * The animated view is the one given here, which may differ from the v passed to onTouch.
 */
class MenuItemTouchListener(val view : View) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        val upAnimatorSet : AnimatorSet
        val downAnimatorSet : AnimatorSet

            // A null event throws here. Other actions, such as moves, match no branch and start no
            // animation.
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new AnimatorSet is inflated for every event, so each press gets its own
                    // animation instance.
                    downAnimatorSet = AnimatorInflater.
                            loadAnimator(view.context, R.animator.reduce_size) as AnimatorSet
                    downAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
                    downAnimatorSet.setTarget(view)
                    downAnimatorSet.start()
                }
                MotionEvent.ACTION_UP -> {
                    upAnimatorSet = AnimatorInflater.
                            loadAnimator(view.context, R.animator.regain_size) as AnimatorSet
                    upAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
                    upAnimatorSet.setTarget(view)
                    upAnimatorSet.start()
                    // Needed because this listener consumes the events, so the view's own click
                    // detection never runs.
                    v!!.performClick()

                }
                MotionEvent.ACTION_CANCEL -> {
                    upAnimatorSet = AnimatorInflater.
                            loadAnimator(view.context, R.animator.regain_size) as AnimatorSet
                    upAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
                    upAnimatorSet.setTarget(view)
                    upAnimatorSet.start()
                }
            }

        // Returning true consumes every event, including those no branch handles.
        return true

    }
}
