package app.camera.callbacks

/** A span of the timeline in milliseconds; start is the later edge (CameraViewModel.timeRange). */
class TimeRange(val start: Long, val end: Long)
