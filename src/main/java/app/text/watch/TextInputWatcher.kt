package app.text.watch

import android.text.Editable
import android.text.TextWatcher
import app.util.collections.ClickListener
import com.google.android.material.textfield.TextInputLayout

// Mode 0 updates a TextInputLayout after edits, mode 1 invokes a callback on every change.
class TextInputWatcher : TextWatcher {
    /**
     * The constructor fixes the mode: 1 for a ClickListener, 0 for a TextInputLayout. Each event
     * casts callback to the type that matches the mode.
     */
    @JvmField
    val mode: Int
    @JvmField
    val callback: Any

    constructor(callback: ClickListener) {
        this.mode = 1
        this.callback = callback
    }

    constructor(callback: TextInputLayout) {
        this.mode = 0
        this.callback = callback
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                val c = callback as TextInputLayout
                c.u(!c.A0, false)
                // The two flag checks are independent, so one edit can run both updates.
                if (c.l) {
                    c.n(editable)
                }
                if (c.t) {
                    c.v(editable)
                    return
                }
                return
            }
            else -> return
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            else -> return
        }
    }

    /**
     * Mode 1 runs the callback once per change, before afterTextChanged. Mode 0 does nothing here.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            else ->  {
                val c = callback as ClickListener
                c.invoke()
                return
            }
        }
    }
}
