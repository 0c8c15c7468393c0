package app.camera.callbacks

/** The camera player's state as the camera screen shows it. */
enum class PlayerState { IDLE, BUFFERING, READY, ENDED, SELECTING }
