package pin

import android.view.View
import android.widget.EditText

/**
 * Click on the hidden PIN field: kind 0 keeps the caret after the last digit, so a tap never
 * places it inside the code.
 */
class TextClickListener(private val editText: EditText, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) editText.setSelection(editText.text.length)
    }
}
