package ui.mttask.support

import app.events.NavigationEvent
import core.VoidResult
import functions.ResultCallback
import ru.renrador.myalarm.ui.mttask.AddTaskFragment

class AddTaskCallbacks(@JvmField val fragment: AddTaskFragment, @JvmField val kind: Int) : ResultCallback {
    override operator fun invoke(payload: Any?): Any {
        // kind selects which observer this instance stands for
        when (kind) {
            // Kind 0 shows a navigation message, and null content shows nothing. Every other kind
            // is handled by the branch below.
            0 -> {
                val event = payload as NavigationEvent<*>
                val message = event.takeContent() as String?
                if (message != null) {
                    fragment.showMessage(message)
                }
                return VoidResult
            }

            else -> {
                // The activity closes only on CLOSE_ADD_TASK. Null and other events leave it open.
                val taskEvent = payload as TaskEvent?
                if (taskEvent == TaskEvent.CLOSE_ADD_TASK) {
                    fragment.requireActivity().finish()
                }
                return VoidResult
            }
        }
    }
}
