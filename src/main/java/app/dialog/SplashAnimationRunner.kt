/*
 * Plays the login screen's reveal once the activity is live. It slides constraintLayout to
 * translationY 0, fades in constraintLayout2 and customKeyboard, and fades out clSplash while
 * moving it up by currentActuatorOffset. Every animation lasts 400 ms.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.view.animation.AlphaAnimation

import ru.renrador.myalarm.App
import ru.renrador.myalarm.ui.login.LoginActivity

import app.camera.callbacks.dimenToPixels

class SplashAnimationRunner(
    private val activity: LoginActivity,
    private val currentActuatorOffset: Float
) : Runnable {

  override fun run() {
    if (!activity.isFinishing) {
      ObjectAnimator.ofFloat(activity.binding.constraintLayout, "translationY", 0f).apply {
        duration = 400
        start()
      }
      // constraintLayout2 and customKeyboard share one AlphaAnimation, and fillAfter keeps both at
      // full opacity once it ends.
      val show = AlphaAnimation(0f, 1f).apply {
        duration = 400
        fillAfter = true
      }
      activity.binding.constraintLayout2.startAnimation(show)
      AlphaAnimation(1f, 0f).apply {
        duration = 400
        fillAfter = true
      }.let { activity.binding.clSplash.startAnimation(it) }
      ObjectAnimator.ofFloat(activity.binding.clSplash, "translationY", -1 * currentActuatorOffset)
          .apply {
            duration = 400
            start()
          }
      ObjectAnimator.ofFloat(
          activity.binding.customKeyboard,
          "translationY",
          dimenToPixels(App.appResources, 1, 0).toInt().toFloat()
      ).apply {
        duration = 400
        start()
      }
      activity.binding.customKeyboard.startAnimation(show)
    }
  }

}
