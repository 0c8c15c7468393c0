/*
 * Waits 300 ms, then opens the PIN screen in SET mode when isSetPin is true or CLEAR mode when it
 * is false; being a suspend function, it has to be called from a coroutine.
 */
package ui.profile.listeners

import android.content.Intent
import kotlinx.coroutines.delay
import ru.renrador.myalarm.ui.code.PinCodeActivity
import ru.renrador.myalarm.ui.code.PinFragmentType
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity

suspend fun delayedPinCodeLaunch(isSetPin: Boolean, activity: ProfileSettingsActivity) {
    // delay suspends the coroutine without blocking the calling thread.
    delay(300)
    if(!isSetPin) {
        val intent = Intent(activity.baseContext, PinCodeActivity::class.java).putExtra("PIN_FRAGMENT_TYPE", PinFragmentType.CLEAR)
        activity.startActivity(intent)
    } else {
        val intent = Intent(activity.baseContext, PinCodeActivity::class.java).putExtra("PIN_FRAGMENT_TYPE", PinFragmentType.SET)
        activity.startActivity(intent)
    }
}
