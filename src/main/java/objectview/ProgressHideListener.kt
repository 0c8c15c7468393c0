/*
 * When an animation ends, hides the progress bar, then sets the ActuatorView's status icon to the
 * given image and starts the stored animation on it.
 */
package objectview

import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar
import ru.renrador.myalarm.ui.main.objects.ActuatorView

class ProgressHideListener(val progressBar: ProgressBar,
                           val actuatorView: ActuatorView,
                           val imageResId: Int,
                           val animation: Animation) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    /**
     * The animation that ended arrives as anim, so animation here is the stored one that is played
     * on the icon.
     */
    override fun onAnimationEnd(anim: Animation) {
        progressBar.visibility = View.GONE
        val statusIcon = actuatorView.statusIcon
        statusIcon.setImageResource(imageResId)
        statusIcon.startAnimation(animation)
    }

    override fun onAnimationStart(animation: Animation) {}

}
