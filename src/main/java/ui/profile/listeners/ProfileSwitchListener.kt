/*
 * Checked-change listener for two profile switches. Kind 0 increments
 * App.CountingIdlingResourceSingleton and launches delayedPinCodeLaunch in GlobalScope. Other
 * kinds post ProfileSettingsTask kind 0 with the new state.
 */
package ui.profile.listeners

import ru.renrador.myalarm.App

import android.os.Handler
import android.os.Looper
import android.widget.CompoundButton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity

class ProfileSwitchListener(@JvmField val activity: ProfileSettingsActivity, @JvmField val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Both branches act only while the switch is pressed, so checking it from code
            // triggers neither.
            0 -> if (buttonView!!.isPressed) {
                App.CountingIdlingResourceSingleton.increment("ProfileSettingsActivity codeOnCheckListener")
                GlobalScope.launch { delayedPinCodeLaunch(isChecked, activity) }
            }

            else -> if (buttonView!!.isPressed) {
                // the biometric switch is handled 300 ms after the tap
                Handler(Looper.myLooper()!!).postDelayed(ProfileSettingsTask(0, activity, isChecked), 300L)
            }
        }
    }
}
