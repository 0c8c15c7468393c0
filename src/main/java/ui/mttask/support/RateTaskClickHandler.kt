/*
 * Click handler for rating a task. The payload is cast to MyTechTask, the event
 * "rate_mytech_task_button_tapped" is logged through the App singleton, and the task is posted to
 * the view model's successLiveData. Every kind runs the same three steps.
 */
package ui.mttask.support

import ru.renrador.myalarm.App

import ru.renrador.myalarm.network.input.MyTechTask
import ru.renrador.myalarm.ui.mttask.TaskListViewModel

class RateTaskClickHandler(@JvmField val viewModel: TaskListViewModel, @JvmField val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(taskObject: Any?): Any {
        // The cast runs before the branch, so a payload that is not a MyTechTask throws for every
        // kind.
        val task = taskObject as MyTechTask
        when (kind) {
            0 -> {
                App.instance
                    .logEvent("rate_mytech_task_button_tapped")
                // Assigning value goes through LiveData.setValue, which has to be called on the
                // main thread.
                viewModel.successLiveData.value = task
                return Unit
            }

            1 -> {
                App.instance
                    .logEvent("rate_mytech_task_button_tapped")
                viewModel.successLiveData.value = task
                return Unit
            }

            else -> {
                App.instance
                    .logEvent("rate_mytech_task_button_tapped")
                viewModel.successLiveData.value = task
                return Unit
            }
        }
    }
}
