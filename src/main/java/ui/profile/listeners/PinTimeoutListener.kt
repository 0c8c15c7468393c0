/*
 * Checked-change listener that stores the switch state as an analytics user property and as
 * TEMPORARY_ENABLED in SecureSharedPreferences.
 */
package ui.profile.listeners

import com.github.rtoshiro.secure.SecureSharedPreferences

import ru.renrador.myalarm.App

import android.widget.CompoundButton

class PinTimeoutListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // buttonView is asserted non-null. The pressed check skips changes not made by touching
        // the switch, such as setting it from code.
        if (buttonView!!.isPressed) {
            App.instance.setUserProperty("pincode_3minute_timeout", isChecked.toString())
            val editor = SecureSharedPreferences(App.instance).edit()
            editor.putBoolean("TEMPORARY_ENABLED", isChecked)
            editor.apply()
        }
    }
}
