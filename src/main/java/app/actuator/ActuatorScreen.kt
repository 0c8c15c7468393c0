package app.actuator

/**
 * The relay screen that ActuatorListActivity opens over its list.
 */
enum class ActuatorScreen {
    SETTINGS,
    EDIT,
    MODE
}
