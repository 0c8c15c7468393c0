/*
 * Applies view-model events to EditZoneFragment the same way the object editor does. Kind 0 goes
 * back when its event yields true, and other kinds show the event's String.
 */
package app.actions

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.settings.EditZoneFragment
import ru.renrador.myalarm.ui.settings.ObjectSettingsActivity

class EditZoneObserver(private val fragment: EditZoneFragment, private val kind: Int): (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                run {
                    val owner = this.fragment

                    val obj = value as HandledEvent<*>

                    (obj.getContentIfNotHandled() as Boolean?)?.also {
                        // Back is only pressed for true, so a false result keeps the zone editor
                        // open.
                        if (it)
                            (owner.requireActivity() as ObjectSettingsActivity).onBackPressed()
                    }
                }
            }
            else -> run {
                val owner = this.fragment

                val obj = value as HandledEvent<*>

                (obj.getContentIfNotHandled() as String?)?.also {
                    // Nothing is shown when getContentIfNotHandled returns null.
                    owner.showMessage(it)
                }
            }
        }
        return Unit
    }
}
