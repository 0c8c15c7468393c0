package objectview

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import ru.renrador.myalarm.R

/**
 * A press raises the view, a release or cancel lowers it, as ActuatorTouchListener does. The event
 * is not consumed, so the view's click listener still runs.
 */
class TouchPressAnimator(val view: View) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val animatorId = when (event?.action) {
            MotionEvent.ACTION_DOWN -> R.animator.translation_up
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> R.animator.translation_down
            else -> return false
        }
        val animator = AnimatorInflater.loadAnimator(view.context, animatorId) as AnimatorSet
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.setTarget(view)
        animator.start()
        return false
    }
}
