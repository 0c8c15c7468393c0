package objectview

import android.view.animation.Animation
import ru.renrador.myalarm.ui.main.objects.PartView

/**
 * Puts the new icon in place as the part icon starts fading in.
 */
class ImageSwapAnimationListener(val partView: PartView, val imageResId: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        partView.icon.setImageResource(imageResId)
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
