package objectview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar

/**
 * Kind 0 hides the progress bar once it has faded out; kind 1 shows it as it starts fading in.
 */
class ProgressVisibilityListener(val progressBar: ProgressBar, val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) progressBar.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) progressBar.visibility = View.INVISIBLE
    }
}
