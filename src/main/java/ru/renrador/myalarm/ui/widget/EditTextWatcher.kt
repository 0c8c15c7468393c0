/*
 * Turns a no-argument callback into a TextWatcher that fires on every text change and ignores the
 * before and after hooks.
 */
package ru.renrador.myalarm.ui.widget

import android.text.Editable
import android.text.TextWatcher

class EditTextWatcher(val callback: () -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The new text is not passed on; the callback must read it from the field itself.
        callback.invoke()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
