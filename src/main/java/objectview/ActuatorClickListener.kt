/*
 * Handles a click on an actuator by giving long-press haptic feedback through the view's click
 * area and asking the view's listener to toggle its actuator. The position given at construction
 * picks a branch, but only position 4 acts differently, by first marking the view's impulse as
 * active.
 */
package objectview

import android.view.HapticFeedbackConstants
import android.view.View
import ru.renrador.myalarm.ui.main.objects.ActuatorView

class ActuatorClickListener(
        val actuatorView: ActuatorView,
        val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view v is not used: feedback always comes from actuatorView.clickArea, and
        // the actuator toggled is always the one held by actuatorView.
        when (position) {
            0 -> {
                ActuatorView.DEFAULT_VALUE
                actuatorView.clickArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                actuatorView.listener.toggleActuator(actuatorView.actuator)
            }
            1 -> {
                ActuatorView.DEFAULT_VALUE
                actuatorView.clickArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                actuatorView.listener.toggleActuator(actuatorView.actuator)
            }
            2 -> {
                ActuatorView.DEFAULT_VALUE
                actuatorView.clickArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                actuatorView.listener.toggleActuator(actuatorView.actuator)
            }
            3 -> {
                ActuatorView.DEFAULT_VALUE
                actuatorView.clickArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                actuatorView.listener.toggleActuator(actuatorView.actuator)
            }
            4 -> {
                ActuatorView.DEFAULT_VALUE
                // This is set before toggleActuator is called, so the flag is already true while
                // that call runs, and nothing here sets it back to false.
                actuatorView.impulseActive = true
                actuatorView.clickArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                actuatorView.listener.toggleActuator(actuatorView.actuator)
            }
            5 -> {
                ActuatorView.DEFAULT_VALUE
                actuatorView.clickArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                actuatorView.listener.toggleActuator(actuatorView.actuator)
            }
            else -> {
                ActuatorView.DEFAULT_VALUE
                actuatorView.clickArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                actuatorView.listener.toggleActuator(actuatorView.actuator)
            }
        }
    }
}
