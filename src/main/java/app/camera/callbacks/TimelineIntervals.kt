package app.camera.callbacks

/**
 * Timeline data for one time range: intersections, motion, event and streaming intervals.
 */
class TimelineIntervals(
    val startTime: Long,
    val endTime: Long,
    val intersections: HashMap<String, ArrayList<PlaylistInterval>>,
    val motionsIntervals: HashMap<String, ArrayList<TimeRange2>>,
    val eventsIntersection: ArrayList<EventInterval>,
    val streamingIntervals: HashMap<String, ArrayList<MotionRange>>
) {
    /**
     * ready starts false on every instance; the constructor never sets it.
     */
    var ready: Boolean = false
}
