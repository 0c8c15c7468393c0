package ui.profile.listeners

import android.widget.CompoundButton
import prefs.PreferencesEditor
import storage.PreferencesStore

class PinTimeoutListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only user taps are saved, and programmatic changes are skipped. The flag is stored both
        // as a "true"/"false" user property and as TEMPORARY_ENABLED.
        if (buttonView!!.isPressed) {
            com.bumptech.glide.d.f().setUserProperty("pincode_3minute_timeout", isChecked.toString())
            val editor = PreferencesEditor(PreferencesStore(com.bumptech.glide.d.f()))
            editor.putBoolean("TEMPORARY_ENABLED", isChecked)
            editor.apply()
        }
    }
}
