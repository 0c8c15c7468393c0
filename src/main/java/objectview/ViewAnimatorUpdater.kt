package objectview

import android.animation.ValueAnimator
import ru.renrador.myalarm.ui.main.objects.PartView

/**
 * Paints the part tile with each colour of the running colour animation.
 */
class ViewAnimatorUpdater(val partView: PartView, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        partView.touchContainer.setBackgroundColor(animation.animatedValue as Int)
    }
}
