/*
 * Hosts one PIN screen chosen from the launching intent: LockFragment for ENTER, which is also the
 * default, or PinCodeFragment with the biometric flag for any other type. On the ENTER screen,
 * back is blocked while a password is enabled.
 */
package ru.renrador.myalarm.ui.code

import ru.renrador.myalarm.utils.LockUtil

import android.os.Bundle
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.PinCodeActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding

class PinCodeActivity : BaseActivity(R.layout.pin_code_activity) {
    private val binding by viewBinding<PinCodeActivityBinding>()

    private var pinType = PinFragmentType.ENTER
    private var enableBiometric = false

    /**
     * Back works on every non-ENTER screen; on ENTER it works only when LockUtil reports no
     * password, so the lock screen cannot be dismissed while one is set.
     */
    override fun onBackPressed() {
        if (pinType != PinFragmentType.ENTER) {
            super.onBackPressed()
        } else if (!LockUtil.getPasswordIsEnabled()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra(PIN_FRAGMENT_TYPE)) {
            pinType = intent.getSerializableExtra(PIN_FRAGMENT_TYPE) as PinFragmentType
        }
        if (intent.hasExtra(PIN_ENABLE_BIOMETRIC)) {
            enableBiometric = intent.getBooleanExtra(PIN_ENABLE_BIOMETRIC, false)
        }

        // On recreation the fragment manager brings back the fragment it had, so a fragment is
        // only added on a fresh start.
        if (savedInstanceState == null) {

            if (pinType == PinFragmentType.ENTER) {
                // LockFragment gets no arguments, so the biometric extra is not passed on to it.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, LockFragment())
                    .commitNow()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                        PinCodeFragment.getInstance(pinType, enableBiometric))
                    .commitNow()
            }
        }

    }


    companion object {
        /**
         * Callers building the launching intent must use these keys for the extras read above.
         */
        const val PIN_FRAGMENT_TYPE = "PIN_FRAGMENT_TYPE"
        const val PIN_ENABLE_BIOMETRIC = "PIN_ENABLE_BIOMETRIC"
    }
}
