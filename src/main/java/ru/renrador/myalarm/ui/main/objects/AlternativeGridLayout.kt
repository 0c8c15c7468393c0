/*
 * Arranges added views as a vertical stack of horizontal rows with columnCount equal-width cells.
 * addItem only records a view; nothing appears until rebuildRows rebuilds every row from that
 * list.
 */
package ru.renrador.myalarm.ui.main.objects

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout

class AlternativeGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
): LinearLayout(context, attrs) {
    val children = mutableListOf<ConstraintLayout>()
    val columnCount = 3

    init {
        orientation = VERTICAL
    }

    fun addItem(v: ConstraintLayout) {
        children.add(v)
    }


    fun rebuildRows() {
        // Удаляем вьюшки из прошлых строк если таковые имеются
        for (i in 0..< childCount) {
            val child = getChildAt(i)
            if (child is LinearLayout) {
                child.removeAllViews()
            }
        }
        removeAllViews()

        // Example: 7 items give rows starting at 0, 3 and 6; the last row holds item 6 and two
        // Spaces, so cell widths stay equal.
        for (i in 0..< children.size step columnCount) {
            val layout = LinearLayout(context).apply {
                orientation = HORIZONTAL

                var rowLay = i

                for (k in 0..< columnCount) {
                    val view = if (rowLay < children.size) children[rowLay] else Space(context)

                    view.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    addView(view)
                    rowLay ++
                }
            }
            layout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(layout)
        }
    }

    fun getChildrenCount(): Int {
        return children.size
    }
}
