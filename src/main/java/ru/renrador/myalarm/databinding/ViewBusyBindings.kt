/*
 * Fades a view in or out over 500 ms whenever the bound show flag is applied, first cancelling any
 * animation still attached to it. Hiding sets GONE only once the fade-out ends, so the view keeps
 * its space while it fades. Showing sets VISIBLE as the fade-in starts, so the whole alpha ramp is
 * seen.
 */
package ru.renrador.myalarm.databinding

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

object ViewBusyBindings {
    @BindingAdapter("animateShowState")
    @JvmStatic
    fun setShowStateAnimate(view: View, show: Boolean) {
        if (view.animation != null) {
            view.animation.cancel()
            view.animation = null
        }

        // Runs on every binding even when show has not changed, so a repeated false plays the
        // fade-out again.
        if (!show) {
            val animFadeOut: Animation = createAnimationFadeOut()
            animFadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            view.startAnimation(animFadeOut)
        } else {
            val animFadeIn: Animation = createAnimationFadeIn()
            animFadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            view.startAnimation(animFadeIn)
        }
    }

    private fun createAnimationFadeOut(): Animation {
        // The fade-out accelerates, starting slow and ending fast, while the fade-in below
        // decelerates, so the two mirror each other.
        val anim = AlphaAnimation(1f, 0f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 500
        return anim
    }

    private fun createAnimationFadeIn(): Animation {
        val anim = AlphaAnimation(0f, 1f)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 500
        return anim
    }
}
