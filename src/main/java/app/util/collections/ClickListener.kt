package app.util.collections

import androidx.fragment.app.Fragment

/**
 * The toolbar's navigation action of a settings or list fragment: it goes back, as the system
 * back button does. The kind only tells which fragment built it.
 */
class ClickListener(val fragment: Fragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        fragment.requireActivity().onBackPressed()
        return Unit
    }
}
