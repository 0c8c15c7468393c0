/*
 * Reacts to the end of an animation by putting a new icon bitmap on one of TimelineFragment's
 * image views and then starting a follow-up animation on that same view. The constructor fixes
 * three things: which view is changed (mode), which of two drawables is used (online), and what
 * plays next (animation). In the live-mode branch of TimelineUpdateAction it is attached to a
 * fade-out on ivCameraOnline with a fade-in as the follow-up. That makes the icon change happen
 * while the view is hidden.
 */
package app.camera.callbacks

import android.view.animation.Animation
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import ru.renrador.myalarm.ui.camera.TimelineFragment

/**
 * Animasyon bitince ikonu degistirip ikinci animasyonu baslatir;
 * mode 0 kamera durumu ikonu, digerleri paylasim ikonu icindir.
 */
class IconAnimationListener(
    val fragment: TimelineFragment,
    val online: Boolean,
    val animation: Animation,
    val mode: Int
) : Animation.AnimationListener {

    private fun onAnimationPaused(animation: Animation) {
    }

    private fun onAnimationResumed(animation: Animation) {
    }

    private fun onAnimationCancelled(animation: Animation) {
    }

    private fun onAnimationReset(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            MODE_ICON_ANIMATION -> {
                // The online flag selects between two drawable resources. requireContext throws if
                // the fragment is no longer attached when the animation ends.
                val iconRes = if (online) 2131231067 else 2131231117
                val drawable = AppCompatResources.getDrawable(fragment.requireContext(), iconRes)
                val bitmap = drawable!!.toBitmap()
                fragment.binding.ivCameraOnline.setImageBitmap(bitmap)
                // This is the follow-up animation passed to the constructor, not the one that just
                // ended. Starting it on the same view continues the sequence.
                fragment.binding.ivCameraOnline.startAnimation(this.animation)
            }
            else -> {
                // Every mode other than 0 lands here and updates ivShareVideo instead, using its
                // own pair of drawables.
                val iconRes = if (online) 2131231085 else 2131231171
                val drawable = AppCompatResources.getDrawable(fragment.requireContext(), iconRes)
                val bitmap = drawable!!.toBitmap()
                fragment.binding.ivShareVideo.setImageBitmap(bitmap)
                fragment.binding.ivShareVideo.startAnimation(this.animation)
            }
        }
    }

    /**
     * Only mode 0 has a name. Any other value, such as 1, takes the share-icon branch.
     */
    private companion object {
        const val MODE_ICON_ANIMATION: Int = 0
    }
}
