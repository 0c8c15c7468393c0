package ru.renrador.myalarm.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.InverseBindingListener
import app.media.PhoneMaskWatcher
import ru.renrador.myalarm.R

//Компонент с двумя полями ввода: mainEditText - основное поле ввода, hintEditText - для отображения подсказки
class FormattedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val mainEditText: EditText

    /**
     * Reads and writes only the main field; the hint field is left as it is.
     */
    var text: String
        get() = mainEditText.text.toString()
        set(`val`) = mainEditText.setText(`val`)

    private val hintEditText: EditText
    private val tsize: Float

    val mainEdt: EditText
        get() = mainEditText

    val hintEdt: EditText
        get() = hintEditText


    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FormattedEditText, 0, 0
        )
        try {
            // The attribute is read as pixels, hence COMPLEX_UNIT_PX below; when it is absent the
            // size is 0.
            tsize = typedArray.getDimension(0, 0f)
        } finally {
            // Recycled in finally so the array is returned even if reading fails.
            typedArray.recycle()
        }

        // Attaching to this must happen first, so that the findViewById calls below find the
        // children.
        View.inflate(context, 2131558496, this)
        mainEditText = findViewById(2131362130)
        hintEditText = findViewById(2131362127)
        mainEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize)
        hintEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize)
    }

    /**
     * Only the main field changes color; the hint keeps its own color.
     */
    fun setTextColor(color: Int) {
        mainEditText.setTextColor(color)
    }

    companion object {
        /**
         * Binding adapter of the formattedText attribute: the text is set only when it differs, so
         * the cursor stays where the user is typing; a text set from the model puts it at the end.
         */
        @JvmStatic
        fun setFormattedText(view: FormattedEditText, text: String?) {
            if (view.text == (text ?: "")) return
            view.text = text ?: ""
            view.mainEdt.setSelection(view.mainEdt.length())
        }

        /**
         * Binding adapter of formattedTextAttrChanged: the phone mask keeps the "+" and its hint, and
         * reports every edit of the main field, so the two-way binding reads the text back.
         */
        @JvmStatic
        fun setFormattedTextListener(view: FormattedEditText, listener: InverseBindingListener?) {
            if (listener != null) view.mainEdt.addTextChangedListener(PhoneMaskWatcher(view.mainEdt, view.hintEdt, listener))
        }
    }

}
