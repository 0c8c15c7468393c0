/*
 * Stores the app's lock flag, PIN, biometric flag and temporary-login flag in
 * SecureSharedPreferences, opening a new instance on every read and write. Setting or clearing the
 * PIN also unlocks the app and reports a user property through App.instance. When the
 * temporary-login flag is on, saveLastDate records a timestamp, and isLocked then treats a stored
 * lock as active once more than three minutes have passed since that timestamp.
 */
package ru.renrador.myalarm.utils

import com.github.rtoshiro.secure.SecureSharedPreferences
import ru.renrador.myalarm.App

object LockUtil {
    private const val IS_LOCK = "IS_LOCK"
    private const val PIN_CODE = "PIN_CODE"
    private const val BIOMETRIC = "BIOMETRIC"
    private const val TEMPORARY_ENABLED = "TEMPORARY_ENABLED"
    private const val LAST_DATE_DESTROYED = "LAST_DATE_DESTROYED"

    val isLocked: Boolean
        get() {
            val isLock = SecureSharedPreferences(App.instance).getBoolean(IS_LOCK, false)
            // When the temporary flag is on, a stored lock counts only if isTempLock holds. When
            // it is off, the stored value is returned as it is.
            return if (isLock && getTemporaryLoginIsEnabled()) isTempLock else isLock
        }

    fun unlock() = SecureSharedPreferences(App.instance).edit().putBoolean(IS_LOCK, false).apply()

    fun lock() = SecureSharedPreferences(App.instance).edit().putBoolean(IS_LOCK, true).apply()

    fun setPinCode(code: String) {
        App.instance.setUserProperty("pincode_enabled", "true")
        unlock()
        SecureSharedPreferences(App.instance).edit().putString(PIN_CODE, code).apply()
    }

    fun setStateBiometric(state: Boolean) {
        App.instance.setUserProperty("biometric_enabled", state.toString())
        SecureSharedPreferences(App.instance).edit().putBoolean(BIOMETRIC, state).apply()
    }

    fun setTemporaryLoginBiometric(state: Boolean) {
        App.instance.setUserProperty("pincode_3minute_timeout", state.toString())
        SecureSharedPreferences(App.instance).edit().putBoolean(TEMPORARY_ENABLED, state).apply()
    }

    fun clearPinCode() {
        App.instance.setUserProperty("pincode_enabled", "false")
        unlock()
        // clear() removes every entry in this store, not just the PIN. The biometric flag, the
        // temporary-login flag and the saved timestamp are removed with it.
        SecureSharedPreferences(App.instance).edit().clear().apply()
    }

    fun saveLastDate() {
        if (getTemporaryLoginIsEnabled()) {
            SecureSharedPreferences(App.instance).edit().putLong(LAST_DATE_DESTROYED, System.currentTimeMillis()).apply()
        }
    }

    private val isTempLock: Boolean
        get() {
            val lastDate = SecureSharedPreferences(App.instance).getLong(LAST_DATE_DESTROYED, 0L)
            // The limit is 3 * 60 * 1000 = 180000 ms. With no saved date the default of 0 makes
            // the difference the whole current epoch time, so the lock counts as expired.
            return System.currentTimeMillis() - lastDate > 3 * 60 * 1000
        }

    @JvmStatic
    fun checkPinCode(code: String): Boolean {
        val pinCode = SecureSharedPreferences(App.instance).getString(PIN_CODE, "")
        return pinCode == code
    }

    @JvmStatic
    fun getPasswordIsEnabled(): Boolean = SecureSharedPreferences(App.instance).contains(PIN_CODE)

    @JvmStatic
    fun getBiometricIsEnabled(): Boolean = SecureSharedPreferences(App.instance).getBoolean(BIOMETRIC, false)

    @JvmStatic
    fun getTemporaryLoginIsEnabled(): Boolean = SecureSharedPreferences(App.instance).getBoolean(TEMPORARY_ENABLED, false)
}
