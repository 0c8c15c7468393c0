/*
 * Applies the final visibility of an ActuatorView's arrows, arrow icons and badges when an
 * animator ends, picking the expanded or collapsed layout from the flag fixed at construction.
 */
package objectview

import android.animation.Animator
import android.view.View
import ru.renrador.myalarm.ui.main.objects.ActuatorView

class ActuatorAnimatorListener(val actuatorView: ActuatorView,
                               val expanded: Boolean) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val arrowReferenceIcon = actuatorView.topArrow
        val badgeView = actuatorView.topBadge
        // Each branch sets only four views. Expanded leaves bottomBadge and bottomArrowIcon as
        // they were, and collapsed leaves topArrowIcon and bottomArrow as they were, so those
        // views keep whatever state earlier code gave them.
        when (expanded) {
            true -> {
                badgeView.visibility = View.GONE
                actuatorView.topArrowIcon.visibility = View.GONE
                arrowReferenceIcon.visibility = View.VISIBLE
                actuatorView.bottomArrow.visibility = View.VISIBLE
            }
            false -> {
                badgeView.visibility = View.VISIBLE
                actuatorView.bottomBadge.visibility = View.VISIBLE
                arrowReferenceIcon.visibility = View.GONE
                actuatorView.bottomArrowIcon.visibility = View.GONE
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
