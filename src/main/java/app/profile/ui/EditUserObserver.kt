/*
 * Observes EditUserFragment state, where every input must be a HandledEvent. Kind 0 closes the
 * screen when a true flag arrives. Any other kind shows or hides the save error line. When shown,
 * that line holds the localized error label, a space and the message, with only the label tinted
 * in the error color.
 */
package app.profile.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.camera.callbacks.concat3
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.user_profile.EditUserFragment

class EditUserObserver(val owner: EditUserFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any {
        // Both kinds expect a HandledEvent; any other type throws ClassCastException.
        val event = result as HandledEvent<*>
        when (kind) {
            0 -> {
                // Only a true flag navigates back; null or false does nothing.
                val shouldFinish = event.getContentIfNotHandled() as Boolean?
                if (shouldFinish != null && shouldFinish) {
                    owner.requireActivity().onBackPressed()
                }
            }
            else -> {
                // Reads value directly. Null leaves the error line untouched, while an empty
                // string hides it.
                val error = event.value as String?
                if (error != null) {
                    if (error.isEmpty()) {
                        owner.binding.saveUserErrorMessage.visibility = View.GONE
                    } else {
                        owner.binding.saveUserErrorMessage.visibility = View.VISIBLE
                        val errorLabel = owner.getString(R.string.action_error)
                        val text = SpannableString(concat3(errorLabel, " ", error))
                        // The span covers 0 up to the label length, so the message after the space
                        // keeps its default color.
                        text.setSpan(
                            ForegroundColorSpan(owner.resources.getColor(R.color.global_error)),
                            0,
                            errorLabel.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        owner.binding.saveUserErrorMessage.text = text
                    }
                }
            }
        }
        return Unit
    }
}
