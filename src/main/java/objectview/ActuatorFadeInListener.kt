/*
 * Makes an ActuatorView's status icon visible only once a view animation has ended; start and
 * repeat are ignored.
 */
package objectview

import android.view.View
import android.view.animation.Animation
import ru.renrador.myalarm.ui.main.objects.ActuatorView

class ActuatorFadeInListener(val actuatorView: ActuatorView) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        actuatorView.statusIcon.visibility = View.VISIBLE
    }

    override fun onAnimationStart(animation: Animation) {}

}
