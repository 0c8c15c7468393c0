/*
 * Shows a phone-number mask hint in a second field while the user types in the first. On each
 * change, the typed characters, up to 16, are checked against "+7 XXX XXX-XX-XX": X needs a digit
 * and every other position must match literally. If all match, a zero placeholder is shown with
 * its already-typed part painted transparent, so only the remaining mask is visible. A mismatch
 * clears the hint, and the binding listener is told after every change.
 */
package app.media

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.databinding.InverseBindingListener

class PhoneMaskWatcher(val phoneInput: EditText, val formattedView: EditText, val listener: InverseBindingListener) : PhoneNumberFormattingTextWatcher() {

    override fun onTextChanged(chars: CharSequence?, i: Int, i2: Int, i3: Int) {
        super.onTextChanged(chars, i, i2, i3)
        // Setting "+" fires onTextChanged again from inside this call; the outer call then carries
        // on with the empty value.
        if (chars!!.isEmpty()) {
            phoneInput.setText("+")
            phoneInput.setSelection(1)
        }
        val value = chars.toString()
        var masked = ""
        var failure = false
        // The hint is shown only while the typed prefix still fits the mask
        val max = value.length.coerceAtMost(16) - 1
        (0..max).forEach { c ->
            val nextC = c + 1
            val format = "+7 XXX XXX-XX-XX".substring(c, nextC)
            val digit = value.substring(c, nextC)
            // "+7 9" passes every position, while "+8" fails at index 1 because "8" is not the
            // literal "7".
            val notMatched = when (format) {
                "X" -> !TextUtils.isDigitsOnly(digit)
                digit -> false
                else -> true
            }
            if (!notMatched) return@forEach
            failure = true
        }
        if (!failure) {
            masked = "+0 000 000-00-00    "
        }

        val spannableStringBuilder = SpannableString(masked)
        if (masked.isNotEmpty()) {
            // The placeholder is 20 characters, so longer input gets no span. With 10 typed
            // characters the first 10 mask characters turn transparent, and from 18 characters on
            // the whole mask is hidden.
            if (spannableStringBuilder.length >= chars.length) {
                val length = if (chars.length >= 18) {
                    spannableStringBuilder.length
                } else {
                    chars.length
                }
                spannableStringBuilder.setSpan(
                        ForegroundColorSpan(formattedView.context.resources.getColor(android.R.color.transparent)),
                        0,
                        length,
                        33
                )
            }
            formattedView.setText(spannableStringBuilder)
        } else {
            formattedView.setText(SpannableString(""))
        }
        listener.onChange()
    }
}
