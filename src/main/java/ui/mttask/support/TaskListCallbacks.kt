/*
 * Observer callback for the task list screen, with kind choosing its role. Kind 0 shows one-shot
 * messages. Kind 1 opens AddTaskActivity on its navigation event. Kind 2 opens RateTaskActivity
 * for a task. Other kinds take the company phone number and attach a click listener to the phone
 * label. Kind 2 reads the selected object from DataModel and passes its number and security center
 * id along with the task id.
 */
package ui.mttask.support

import ru.renrador.myalarm.model.DataModel

import android.content.Intent
import ru.renrador.myalarm.ui.HandledEvent
import app.ui.listeners.ClickDispatcher
import ru.renrador.myalarm.databinding.TaskListFragmentBinding
import ru.renrador.myalarm.network.input.MyTechTask
import ru.renrador.myalarm.ui.mttask.AddTaskActivity
import ru.renrador.myalarm.ui.mttask.RateTaskActivity
import ru.renrador.myalarm.ui.mttask.TaskListFragment

class TaskListCallbacks(@JvmField val fragment: TaskListFragment, @JvmField val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(obj: Any?): Any {
        // kind selects which observer this instance stands for
        when (kind) {
            0 -> {
                val event = obj as HandledEvent<*>
                val message = event.getContentIfNotHandled() as String?
                if (message != null) {
                    fragment.showMessage(message)
                }
                return Unit
            }

            1 -> {
                // A null event or any event other than GO_TO_ADD_TASK does nothing.
                val taskEvent = obj as TaskEvent?
                if (taskEvent == TaskEvent.GO_TO_ADD_TASK) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            AddTaskActivity::class.java
                        )
                    )
                }
                return Unit
            }

            2 -> {
                // The task to rate; the add screen's close event on the same LiveData is not one.
                val task = obj as? MyTechTask ?: return Unit
                val intent =
                    Intent(fragment.requireActivity(), RateTaskActivity::class.java)
                // The extras use plain string keys, so the receiving activity has to read them
                // with the same literals.
                intent.putExtra(
                    "EXTRA_TASK_ID",
                    task.id
                )
                // selectedObject is asserted non-null, so with no object selected this throws
                // NullPointerException before any activity starts.
                intent.putExtra(
                    "EXTRA_OBJECT_NUMBER",
                    DataModel.selectedObject!!.number
                )
                intent.putExtra(
                    "EXTRA_CENTER_ID",
                    DataModel.selectedObject!!.security_center_id
                )
                fragment.startActivity(intent)
                return Unit
            }

            else -> {
                // A null or empty string is ignored, which leaves the earlier phone number and
                // listener in place. Otherwise the number is stored on the fragment before the
                // listener that is built from the fragment is attached.
                val phone = obj as String?
                if (phone != null && phone.length != 0) {
                    fragment.phoneNumber = phone
                    fragment.binding.tvCompanyPhone.setOnClickListener(
                        ClickDispatcher(
                            fragment,
                            9
                        )
                    )
                }
                return Unit
            }
        }
    }
}
