/*
 * Produces a dialing prefix such as "+7" for the device's country. The private detectedCountry
 * getter tries the SIM country, then the network country, then the configuration locale, and falls
 * back to "RU". countryCode uppercases that region, looks it up with libphonenumber and puts "+"
 * in front. Each detector returns null for blank results or exceptions, so the chain moves on.
 * Both getters work it out again on every read; nothing is cached.
 */
package ru.renrador.myalarm.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import ru.renrador.myalarm.App

object CountryCodeUtil {
    private const val defaultCountryCode = "+7"
    private const val defaultCountry = "RU"

    val countryCode: String
        get() {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val countryCode = phoneUtil.getCountryCodeForRegion(detectedCountry.uppercase())
            // An unknown region gives 0, which falls back to "+7"; otherwise "de" becomes "DE" and
            // gives "+49".
            return if (countryCode == 0) defaultCountryCode else "+$countryCode"
        }

    private val detectedCountry: String
        get() {
            val context = App.instance.baseContext
            return detectSIMCountry(context)
                ?: detectNetworkCountry(context)
                ?: detectLocaleCountry(context)
                ?: defaultCountry
        }

    private fun detectSIMCountry(context: Context): String? {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun detectNetworkCountry(context: Context): String? {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun detectLocaleCountry(context: Context): String? {
        return try {
            context.resources.configuration.locale.country?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
