/*
 * Reacts to bottom-sheet movement for one of three owner types. State changes are dispatched by
 * kind. For an ObjectFragment they fade and hide a background shadow, and for the dialog types
 * they close the owner once the sheet is hidden. Slide offsets are handled only for kind 0.
 */
package alarmui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.renrador.myalarm.ui.main.ObjectFragment

// kind selects the owner: 0 is an ObjectFragment, 1 a BottomSheetDialog, anything else a BottomSheetDialogFragment
class SheetCallback(val owner: Any, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            0 -> bottomSheet.onSlideFirst(newState)
            1 -> bottomSheet.onSlideSecond(newState)
            else -> bottomSheet.onSlideThird(newState)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Only the fragment owner tracks the slide offset. The other kinds react only to state
        // changes.
        if (kind == 0) {
            bottomSheet.onSlideFirst(slideOffset)
        }
    }

    private fun View.onSlideFirst(newState: Int) {
        val fragment = owner as ObjectFragment
        // Binding is read only while the fragment is attached.
        if (fragment.isAdded && newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.binding.bgShadow.animate().alpha(0f)
            fragment.binding.bgShadow.visibility = View.GONE
        }
    }

    private fun View.onSlideFirst(slideOffset: Float) {
        val fragment = owner as ObjectFragment
        if (fragment.isAdded) {
            // BottomSheetBehavior reports -1 when hidden, 0 when collapsed and 1 when expanded.
            // Adding 1 therefore gives shadow alpha 0 at hidden and 1 at collapsed, and 0.5
            // halfway between them.
            fragment.binding.bgShadow.alpha = slideOffset + 1
        }
    }

    private fun View.onSlideSecond(slideOffset: Float) {}

    private fun View.onSlideThird(slideOffset: Float) {}

    private fun View.onSlideSecond(newState: Int) {
        // Hiding the sheet cancels the whole BottomSheetDialog.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            (owner as BottomSheetDialog).cancel()
        }
    }

    private fun View.onSlideThird(newState: Int) {
        // Hiding the sheet dismisses the owning BottomSheetDialogFragment.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            (owner as BottomSheetDialogFragment).dismiss()
        }
    }
}
