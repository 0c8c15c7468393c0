/*
 * Forwards text edits to a no-argument callback. The only constructor fixes mode to 1, and
 * onTextChanged then runs the stored callback once per change. The before and after hooks return
 * without acting in every mode.
 */
package app.text.watch

import android.text.Editable
import android.text.TextWatcher
import app.util.collections.ClickListener
import com.google.android.material.textfield.TextInputLayout

// Mode 0 updates a TextInputLayout after edits, mode 1 invokes a callback on every change.
class TextInputWatcher : TextWatcher {
    /**
     * Mode 1 runs the callback on every change.
     */
    @JvmField
    val mode: Int
    @JvmField
    val callback: Any

    constructor(callback: () -> Any?) {
        this.mode = 1
        this.callback = callback
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            else -> return
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            else -> return
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            else ->  {
                // callback is stored as Any, so it is cast back to the function type the
                // constructor received before it is invoked.
                val c = callback as () -> Any?
                c.invoke()
                return
            }
        }
    }
}
