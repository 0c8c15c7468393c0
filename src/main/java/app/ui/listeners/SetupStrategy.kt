package app.ui.listeners

/**
 * Which sides of an activity's content the system bar insets pad (BaseActivity.setupMode): all of
 * them, or only the bottom.
 */
enum class SetupStrategy {
    FULL_SETUP,
    PART_SETUP
}
