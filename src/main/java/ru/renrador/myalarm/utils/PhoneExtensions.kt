/*
 * String extensions for phone numbers. They strip separators, check a prefix against a +7 mask,
 * and format with libphonenumber, using INTERNATIONAL style for display or E164 for sending.
 * Parsing uses a null region, so a number must carry a leading plus and country code. formatPhone
 * first turns a leading 8 into +7.
 */
package ru.renrador.myalarm.utils

import android.text.TextUtils
import android.util.Log
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL

fun String.clearNumber(): String =
    replace("+", "")
        .replace(" ", "")
        .replace("-", "")

fun String.hasCorrectFormat(): Boolean {
    val mask = "+7 XXX XXX-XX-XX"
    val len = this.length
    // Only the mask's positions are compared, so a short prefix such as "+7 9" passes.
    for (index in 0 until len) {
        // Characters beyond the mask length are not checked
        if (index >= mask.length) break

        val maskChar = mask.substring(index, index + 1)
        val activeChar = this.substring(index, index + 1)

        if (maskChar == "X") {
            if (!TextUtils.isDigitsOnly(activeChar)) return false
        } else if (maskChar != activeChar) return false
    }
    return true
}

fun String.formatPhone(): String {
    val phone = when {
        // Example: "89161234567" becomes "+79161234567" before it is checked and formatted.
        this.startsWith("8") -> "+7${this.substring(1, this.length)}"
        else -> this
    }
    var returnPhone: String = phone
    if (phone.isPossibleNumber()) {
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            returnPhone = phoneUtil.format(phoneUtil.parse(phone, null), INTERNATIONAL)
        } catch (e: Exception) {
            Log.e("PhoneUtil", "Invalid phone number $phone")
        }
    }
    return returnPhone
}

fun String.isPossibleNumber(): Boolean = PhoneNumberUtil.getInstance().isPossibleNumber(this, null)

fun String.formatToSend(): String {
    return try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        phoneUtil.format(phoneUtil.parse(this, null), E164)
    } catch (e: NumberParseException) {
        // Input that can't be parsed is returned unchanged.
        this
    }
}

fun String.companyPhone(): String {
    val formatPhone = this.formatPhone()
    return formatPhone.ifEmpty { this }
}
