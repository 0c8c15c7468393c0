/*
 * Clears the pending-call flag on the fragment's view model as soon as the phone rings, and
 * ignores every other call state.
 */
package app.dialog

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import ru.renrador.myalarm.ui.login.CodeFragment

class CallStateListener(private val fragment: CodeFragment): PhoneStateListener() {

    override fun onCallStateChanged(state: Int, incomingNumber: String) {
        if (state == TelephonyManager.CALL_STATE_RINGING)
            fragment.viewModel.isCallPending.set(false)
    }

}
