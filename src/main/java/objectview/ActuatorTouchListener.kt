/*
 * Drives a press-and-hold on an actuator. Touch down lifts the view and starts a fresh
 * ActuatorPressTimer, which clicks after one second. Up or cancel lowers the view, clears the
 * progress, logs a short press and cancels the timer, so a release before the second ends stops
 * the click.
 */
package objectview

import ru.renrador.myalarm.App

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.objects.ActuatorView
import ru.renrador.myalarm.ui.widget.Selection

class ActuatorTouchListener(val actuatorView: ActuatorView,
                            val view: View,
                            val selection: Selection) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                val animator = AnimatorInflater.loadAnimator(view.context, R.animator.translation_up) as AnimatorSet
                animator.setInterpolator(AccelerateDecelerateInterpolator())
                animator.setTarget(view)
                animator.start()
                // Cancelling any earlier timer first keeps one countdown per ActuatorView, so a
                // second touch down restarts the fill from zero.
                actuatorView.impulseTimer?.cancel()
                actuatorView.impulseTimer = ActuatorPressTimer(this@ActuatorTouchListener, actuatorView, v)
                actuatorView.impulseTimer!!.start()
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                App.instance.logEvent("actuator_short_pressed")
                val animator = AnimatorInflater.loadAnimator(view.context, R.animator.translation_down) as AnimatorSet
                animator.setInterpolator(AccelerateDecelerateInterpolator())
                animator.setTarget(view)
                animator.start()
                selection.setProgress(0)
                ActuatorView.DEFAULT_VALUE
                actuatorView.impulseTimer?.cancel()
            }
        }
        // Returning true consumes every event, which is what lets the later UP and CANCEL events
        // reach this listener; event must not be null, or the !! throws.
        return true
    }

}
