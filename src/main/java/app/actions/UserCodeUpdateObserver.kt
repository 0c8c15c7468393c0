/*
 * Observes two kinds of updates for a UserCodeFragment, with the kind fixed at construction. Kind
 * 0 takes a HandledEvent that carries a nullable Boolean and shows or hides the success icon. Any
 * other kind takes a nullable error String and switches between the code block and an error line.
 * The error line reads as the localized error label, a space and the message, with only the label
 * tinted in the error color. Every path returns Unit.
 */
package app.actions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.camera.callbacks.concat3
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.settings.UserCodeFragment

class UserCodeUpdateObserver(val owner: UserCodeFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val event = result as HandledEvent<*>

                // Reads value directly, and a null value leaves the icon exactly as it was.
                val isSuccess = event.value as Boolean?
                if (isSuccess == null) return Unit

                if (isSuccess) {
                    // Success fades the icon in; failure hides it at once, with no animation.
                    owner.binding.ivUpdateCodeSuccess.animate().alpha(1f)
                } else {
                    owner.binding.ivUpdateCodeSuccess.alpha = 0f
                }
            }
            else -> {
                val error = result as String?
                if (error.isNullOrEmpty()) {
                    owner.binding.clUserCode.visibility = View.VISIBLE
                    owner.binding.tvGetUserCodeError.visibility = View.GONE
                } else {
                    val errorLabel = owner.getString(R.string.action_error)
                    val text = SpannableString(concat3(errorLabel, " ", error))
                    // The span runs from 0 to the label length. With a six-character label,
                    // characters 0 to 5 are tinted and the space and message keep the default
                    // color.
                    text.setSpan(
                        ForegroundColorSpan(owner.resources.getColor(R.color.global_error)),
                        0,
                        errorLabel.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    owner.binding.clUserCode.visibility = View.GONE
                    owner.binding.tvGetUserCodeError.visibility = View.VISIBLE
                    owner.binding.tvGetUserCodeError.text = text
                }
            }
        }
        return Unit
    }
}
