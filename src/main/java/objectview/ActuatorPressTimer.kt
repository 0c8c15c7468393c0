/*
 * Runs a one-second countdown that ticks every 10 ms and fills the touch listener's Selection
 * progress from 0 to 100 while the actuator is held. When it finishes, it resets the progress,
 * plays the translation-down animator on the listener's view and performs a click on the touched
 * view.
 */
package objectview

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.objects.ActuatorView

class ActuatorPressTimer(val touchListener: ActuatorTouchListener,
                         val actuatorView: ActuatorView,
                         val view: View?) : CountDownTimer(1000, 10) {

    override fun onFinish() {
                ActuatorView.DEFAULT_VALUE
        actuatorView.javaClass
        touchListener.selection.setProgress(0)
        val animator = AnimatorInflater.loadAnimator(touchListener.view.context, R.animator.translation_down) as AnimatorSet
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.setTarget(touchListener.view)
        animator.start()
        view!!.performClick()
    }

    override fun onTick(millisUntilFinished: Long) {
        val _millisUntilFinished = if (1000 - millisUntilFinished < 10) 1000L else millisUntilFinished
        // For example, millisUntilFinished 640 gives 100 - 64 = 36. A tick above 990 is treated as
        // 1000 and gives 0, and a tick below 20 gives 100.
        val progressValue = if (_millisUntilFinished < 20) 100 else (100 - _millisUntilFinished.toInt() / 10)
        touchListener.selection.setProgress(progressValue)
    }

}
