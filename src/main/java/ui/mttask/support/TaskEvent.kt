package ui.mttask.support

/**
 * What a tasks screen asks its host to do next.
 */
enum class TaskEvent {
    CLOSE_ADD_TASK,
    CLOSE_RATE_TASK,
    GO_TO_ADD_TASK
}
