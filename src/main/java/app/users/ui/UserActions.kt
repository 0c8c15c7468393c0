package app.users.ui

/**
 * What a row of the users list hands its taps to (the users screen's view model).
 */
interface UserActions
