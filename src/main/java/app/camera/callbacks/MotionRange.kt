package app.camera.callbacks

/** A streaming span of one camera within a timeline slot, in milliseconds. */
class MotionRange(val startTime: Long, val endTime: Long)
