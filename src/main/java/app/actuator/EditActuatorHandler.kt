package app.actuator

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.actuator.ActuatorListActivity
import ru.renrador.myalarm.ui.actuator.EditActuatorFragment

// Observers of EditActuatorFragment: 0 shows error messages, other values close the screen.
class EditActuatorHandler(
    private val fragment: EditActuatorFragment,
    private val responseType: Int,
) : (Any?) -> Any? {
    /**
     * 0 expects a HandledEvent. Any other value expects a Boolean, and the host activity must
     * be ActuatorListActivity.
     */
    override fun invoke(data: Any?): Any {
        when (responseType) {
            0 -> {
                val event = data as HandledEvent<*>
                (event.getContentIfNotHandled() as String?)?.let { fragment.showMessage(it) }
            }
            else -> {
                // false leaves the screen open; true goes back.
                if (data as Boolean) {
                    (fragment.requireActivity() as ActuatorListActivity).onBackPressed()
                }
            }
        }
        return Unit
    }
}
