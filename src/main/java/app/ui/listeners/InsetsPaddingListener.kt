/*
 * Pads its view by the union of the system-bar, display-cutout and keyboard insets. With rightSide
 * true all four edges get padding. With false only the bottom does, and left, top and right are
 * set to 0, overwriting any earlier padding.
 */
package app.ui.listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

class InsetsPaddingListener(private val rightSide: Boolean) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val left = compat
            .getInsets(
                Type.systemBars()
                        or Type.displayCutout()
                        or Type.ime()
            )
            .let { insets ->
                if (rightSide) insets.left else null
            } ?: 0

        val top = compat
            .getInsets(
                Type.systemBars()
                        or Type.displayCutout()
                        or Type.ime()
            )
            .let { insets ->
                if (rightSide) insets.top else null
            } ?: 0

        val right = compat
            .getInsets(
                Type.systemBars()
                        or Type.displayCutout()
                        or Type.ime()
            )
            .let { insets ->
                if (rightSide) insets.right else null
            } ?: 0

        // The bottom is applied whatever rightSide is, and the union of types takes the larger
        // inset per side, e.g. a 48px navigation bar under a 900px keyboard gives 900.
        val bottom = compat
            .getInsets(
                Type.systemBars()
                        or Type.displayCutout()
                        or Type.ime()
            )
            .let { insets ->
                insets.bottom
            }
        view.setPadding(left, top, right, bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return compat
    }
}
