/*
 * Observer callback for the add-task screen, with kind choosing its role. Kind 0 shows a one-shot
 * message on the fragment. Any other kind finishes the host activity when the close event arrives.
 * Every path returns Unit.
 */
package ui.mttask.support

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.mttask.AddTaskFragment

class AddTaskCallbacks(@JvmField val fragment: AddTaskFragment, @JvmField val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(payload: Any?): Any {
        // kind selects which observer this instance stands for
        when (kind) {
            0 -> {
                val event = payload as HandledEvent<*>
                val message = event.getContentIfNotHandled() as String?
                if (message != null) {
                    fragment.showMessage(message)
                }
                return Unit
            }

            else -> {
                // The cast is nullable, so a null event or any other event leaves the screen open.
                val taskEvent = payload as TaskEvent?
                if (taskEvent == TaskEvent.CLOSE_ADD_TASK) {
                    fragment.requireActivity().finish()
                }
                return Unit
            }
        }
    }
}
