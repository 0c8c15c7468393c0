package app.camera.callbacks

/** The player screen's playback states that PlayerFragment observes. */
enum class CameraViewState { Play, Pause, Start, Reset, Resume, End, Stop }
