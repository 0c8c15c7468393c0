/*
 * Defers one of several UI actions until run() is called, picked by an integer kind with an
 * untyped target and argument that each branch casts. Three branches focus an EditText and show
 * the soft keyboard, one scrolls a calendar strip and one arms an object with a code. Branches
 * working on an activity or fragment first check that it is not finishing or is still added, so a
 * late run does nothing on a closed screen.
 */
package app.ui.listeners

import alarmui.ObjectFragmentAction
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.jvm.internal.Ref
import ru.renrador.myalarm.ui.base.BaseFragment
import ru.renrador.myalarm.ui.camera.CalendarBottomSheetFragment
import ru.renrador.myalarm.ui.code.PinCodeViewModel
import ru.renrador.myalarm.ui.main.ObjectFragment
import ru.renrador.myalarm.ui.sensors.temperature.EditTemperatureSensorTitleActivity

class DispatchRunnable : Runnable {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(argument: EditText, target: PinCodeViewModel) {
        kind = 3
        this.target = target
        this.argument = argument
    }

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Kinds 0 to 4 are handled; any other value does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // A return inside this inline run block leaves the whole run() method, so the
                // early exit skips every later step.
                run {
                    val activity = target as EditTemperatureSensorTitleActivity
                    val editText = argument as EditText
                    if (activity.isFinishing) return // activity is finishing, skip
                    editText.requestFocus()
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                          .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    // Setting the selection to the text length puts the cursor after the existing
                    // text, e.g. at index 5 for a 5-character title.
                    val end = editText.text.length
                    editText.setSelection(end)
                }
            }

            1 -> {
                run {
                    val fragment = target as BaseFragment
                    val editText = argument as EditText
                    if (!fragment.isAdded) return // fragment is not added, skip
                    editText.requestFocus()
                    // requireContext is reached only after the isAdded check, since it throws on a
                    // detached fragment.
                    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    val end = editText.text.length
                    editText.setSelection(end)
                }
            }

            // When dayScroll is null nothing happens. The IntRef is read at run time, so the
            // scroll uses its value then, not when the runnable was built.
            2 -> if ((target as CalendarBottomSheetFragment).dayScroll != null) {
                target.dayScroll?.scrollX = (argument as Ref.IntRef).element
            }

            3 -> {
                run {
                    val editText = argument as EditText
                    val viewModel = target as PinCodeViewModel
                    editText.requestFocus()
                    // With no attachment check here, requireActivity throws IllegalStateException
                    // if the view model's fragment is not attached.
                    val imm = viewModel.fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            4 -> {
                run {
                    val fragment = target as ObjectFragment
                    val fullCode = argument as String
                    if (!fragment.isAdded) return // fragment is not added, skip
                    // Once the fragment is added, partsInfo must be non-null or the !! throws. An
                    // ObjectFragmentAction of kind 0 on this fragment is passed along with the
                    // code.
                    fragment.objectViewModel.armWithCode(fragment.partsInfo!!, fullCode, ObjectFragmentAction(fragment, 0))
                }
            }
        }
    }
}
