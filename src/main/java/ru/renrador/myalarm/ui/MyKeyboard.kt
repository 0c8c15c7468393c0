/*
 * A numeric on-screen keyboard view that writes digits straight into whatever InputConnection it
 * is given, rather than acting as a system input method. The constructor inflates the key layout,
 * registers the view as click listener on the ten digit keys and backspace, and maps each key's
 * view id to the text it commits. Until setInputConnection supplies a connection, every tap is
 * ignored; after that, onClick either commits the mapped digit or deletes.
 */
package ru.renrador.myalarm.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import android.widget.TextView

import ru.renrador.myalarm.R

class MyKeyboard(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), View.OnClickListener {
    // The reference to the input connection
    private var inputConnection: InputConnection? = null

    /**
     * Labels of the buttons, keyed by view id
     */
    private val buttonLabels: SparseArray<String> = SparseArray<String>()

    init {
        LayoutInflater.from(context).inflate(R.layout.keyboard_layout, this, true)
        (findViewById<View>(R.id.button_1) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_2) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_3) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_4) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_5) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_6) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_7) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_8) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_9) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_0) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.button_backspace) as TextView).setOnClickListener(this)

        buttonLabels.put(R.id.button_1, "1")
        buttonLabels.put(R.id.button_2, "2")
        buttonLabels.put(R.id.button_3, "3")
        buttonLabels.put(R.id.button_4, "4")
        buttonLabels.put(R.id.button_5, "5")
        buttonLabels.put(R.id.button_6, "6")
        buttonLabels.put(R.id.button_7, "7")
        buttonLabels.put(R.id.button_8, "8")
        buttonLabels.put(R.id.button_9, "9")
        buttonLabels.put(R.id.button_0, "0")
        // Backspace gets the label -1, but onClick handles it by id before any lookup, so that
        // label is never committed.
        buttonLabels.put(R.id.button_backspace, "-1")
    }

    override fun onClick(view: View) {
        // Do nothing if the InputConnection has not been set yet
        if (inputConnection == null) return

        // Delete text or input key value
        // All communication goes through the InputConnection
        if (view.id == R.id.button_backspace) {
            // With no selection, one character before the cursor is deleted; with a selection,
            // committing empty text replaces it, so backspace removes the whole selection.
            if (TextUtils.isEmpty(inputConnection!!.getSelectedText(0))) {
                // Delete a character in front of the cursor
                inputConnection!!.deleteSurroundingText(1, 0)
            } else {
                // Delete the selection
                inputConnection!!.commitText("", 1)
            }
        } else {
            // The tapped key's digit is committed with new cursor position 1, which leaves the
            // cursor just after the inserted digit.
            val value = buttonLabels[view.id] as String?
            inputConnection!!.commitText(value, 1)
        }
    }

    /**
     * Helper function to set the InputConnection for the keyboard
     */
    fun setInputConnection(ic: InputConnection?) {
        // Passing null turns the keyboard off again, since onClick returns early while the
        // connection is null.
        inputConnection = ic
    }
}
