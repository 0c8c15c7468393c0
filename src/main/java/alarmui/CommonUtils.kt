/*
 * Shared helpers for the alarm UI: a null-coalescing helper, a dialing-prefix lookup, an
 * AppCompat-first drawable loader with plain-resource fallbacks, and two writers into the app's
 * private preferences. The AppCompat path is gated by one volatile flag that every caller shares.
 */
package alarmui

import ru.renrador.myalarm.App

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.logging.Level
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.logging.Logger
import ru.renrador.myalarm.R

/**
 * With variant fixed at 10, toString returns the subclass's simple name and hashCode hashes that
 * string, so all instances of one subclass share a hash code.
 */
abstract class CommonUtils {
    @JvmField
    val variant: Int = 10

    override fun hashCode(): Int =
        when (variant) {
            10 -> toString().hashCode()
            else -> super.hashCode()
        }

    override fun toString(): String =
        when (variant) {
            10 -> this::class.simpleName!!
            else -> super.toString()
        }

    companion object {
        @Volatile
        @JvmField
        var appCompatDrawableEnabled = true

        /**
         * Returns a when it is non-null, else b; for example (null, "x") gives "x", and (null,
         * null) throws NullPointerException.
         */
        @JvmStatic
        fun firstNonNull(
            a: Any?,
            b: Any?,
        ): Any =
            a ?: b ?: throw NullPointerException("Both parameters are null")

        @JvmStatic
        fun getPhoneCode(): String {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val context = App.instance.baseContext
            var regionCode: String? = null
            // Falls back from the SIM country to the network country, then to the locale, then to "RU".
            try {
                // The cast also throws when no telephony service comes back, and the catch turns
                // that into a move to the next source.
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                regionCode = telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (regionCode == null) {
                try {
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    regionCode = telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (regionCode == null) {
                    try {
                        regionCode = context.resources.configuration.locale.country?.takeIf { it.isNotEmpty() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (regionCode == null) {
                        regionCode = "RU"
                    }
                }
            }
            // Telephony gives lowercase ISO codes such as "ru", while supportedRegions holds
            // uppercase ones; "ru" becomes "RU", code 7, result "+7". An unsupported code such as
            // "XX" logs a warning and also yields "+7".
            regionCode = regionCode!!.uppercase()
            var phoneCode = 0
            if (phoneUtil.supportedRegions.contains(regionCode)) {
                // The country calling code of a supported region; 0 falls back to "+7" below.
                phoneCode = phoneUtil.getCountryCodeForRegion(regionCode)
            } else {
                Logger.getLogger(PhoneNumberUtil::class.java.name).log(Level.WARNING, "Invalid or missing region code ($regionCode) provided.")
            }
            return if (phoneCode == 0) {
                "+7"
            } else {
                "+$phoneCode"
            }
        }

        @JvmStatic
        fun getCompatDrawable(
            context: Context,
            contextGetBase: Context,
            i: Int,
            theme: Resources.Theme?,
        ): Drawable? {
            try {
                if (appCompatDrawableEnabled) {
                    // A given theme is applied by wrapping contextGetBase, so the drawable
                    // resolves against that theme rather than the context's own.
                    val appContext = if (theme != null) ContextThemeWrapper(contextGetBase, theme) else contextGetBase
                    return AppCompatResources.getDrawable(appContext, i)
                }
            } catch (e: NoClassDefFoundError) {
                appCompatDrawableEnabled = false
            } catch (e: IllegalStateException) {
                // The context parameter is used only here: differing package names retry through
                // ContextCompat, while the same package rethrows the error.
                if (context.packageName != contextGetBase.packageName) {
                    return ContextCompat.getDrawable(contextGetBase, i)
                }
                throw e
            } catch (e: Resources.NotFoundException) {
                // Falls through to the plain resources lookup below.
            }
            // Reached when the flag is off, after NoClassDefFoundError or after NotFoundException;
            // a null theme falls back to contextGetBase's own theme.
            val resource = contextGetBase.resources
            val currentTheme = theme ?: contextGetBase.theme
            return ResourcesCompat.getDrawable(resource, i, currentTheme)
        }
        /**
         * Stores the id under OBJECT_CENTER_ID in the preferences file named by
         * R.string.preference_key, overwriting any earlier value; apply() updates memory at once
         * and writes to disk in the background. Nothing is stored when applicationContext is null.
         */
        @JvmStatic
        fun saveObjectCenterId(id: String) {
            if (App.instance.applicationContext != null) {
                val appContext = App.instance.applicationContext
                val mPrefs = appContext.getSharedPreferences(
                    appContext.resources.getString(R.string.preference_key),
                    Context.MODE_PRIVATE,
                )
                val editor = mPrefs.edit()
                editor.putString("OBJECT_CENTER_ID", id)
                editor.apply()
            }
        }

        /**
         * Uses the same preferences file as saveObjectCenterId, storing an int under
         * OBJECT_NUMBER; readers must use that file name and key.
         */
        @JvmStatic
        fun saveObjectNumber(objectNumber: Int) {
            if (App.instance.applicationContext != null) {
                val appContext = App.instance.applicationContext
                val mPrefs = appContext.getSharedPreferences(
                    appContext.resources.getString(R.string.preference_key),
                    Context.MODE_PRIVATE,
                )
                val editor = mPrefs.edit()
                editor.putInt("OBJECT_NUMBER", objectNumber)
                editor.apply()
            }
        }
    }
}
