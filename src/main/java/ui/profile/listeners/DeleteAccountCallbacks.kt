/*
 * Observer callback for the delete-account screen. Kind 0 takes a list of strings and rebuilds the
 * screen around it. Any other kind shows a one-shot text as a toast. With an empty list, the hint
 * changes, the object container is cleared, and the delete and back buttons get the reverse of the
 * visibility values used for a non-empty list. For a non-empty list, one row per string is
 * inflated into llObjectsToDelete. Both branches clear the container first, so a repeated list
 * replaces the rows rather than adding to them.
 */
package ui.profile.listeners

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity

class DeleteAccountCallbacks(@JvmField val activity: DeleteAccountActivity, @JvmField val kind: Int) :
    (Any?) -> Any? {
    override operator fun invoke(message: Any?): Any {
        // Both kinds cast first, so the payload must always be a HandledEvent.
        val event = message as HandledEvent<*>
        when (kind) {
            0 -> {
                // The cast is unchecked, so element types are not verified here. A non-String
                // element fails only later, while the loop reads it.
                val list = event.getContentIfNotHandled() as List<String>?
                if (list != null) {
                    if (list.isEmpty()) {
                        activity.binding.tvDeleteAccountHint.setText(
                            activity.getString(
                                2132017331
                            )
                        )
                        activity.binding.llObjectsToDelete.removeAllViews()
                        activity.binding.llObjectsToDelete.setVisibility(8)
                        // The delete and back buttons receive the opposite visibility values from
                        // the else branch, so the two buttons trade places between the empty and
                        // non-empty cases.
                        activity.binding.btnDeleteAccount.setVisibility(0)
                        activity.binding.btnBack.setVisibility(8)
                    } else {
                        activity.binding.btnDeleteAccount.setVisibility(8)
                        activity.binding.btnBack.setVisibility(0)
                        activity.binding.tvDeleteAccountHint.setText(
                            activity.getString(
                                2132017329
                            )
                        )
                        activity.binding.llObjectsToDelete.removeAllViews()
                        activity.binding.llObjectsToDelete.setVisibility(0)
                        val layoutInflaterFrom = LayoutInflater.from(activity)
                        for (string in list) {
                            // Each row is inflated with a null parent and attachToRoot set to
                            // false. Its root layout params are not applied, and addView supplies
                            // defaults. The cast throws if the layout's root is not a
                            // LinearLayout.
                            val view = layoutInflaterFrom.inflate(
                                2131558458,
                                null,
                                false
                            ) as LinearLayout
                            val textView = view.findViewById<TextView>(R.id.tvObjectName)
                            textView.text = string
                            activity.binding.llObjectsToDelete.addView(view)
                        }
                    }
                }
                return Unit
            }

            else -> {
                val text = event.getContentIfNotHandled() as String?
                if (text != null) {
                    activity.showToast(text)
                }
                return Unit
            }
        }
    }
}
