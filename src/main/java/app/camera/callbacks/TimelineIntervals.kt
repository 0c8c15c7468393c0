package app.camera.callbacks

/**
 * Timeline data for one time range: intersections, motion, event and streaming intervals.
 */
class TimelineIntervals(
    val startTime: Long,
    val endTime: Long,
    val intersections: HashMap<Any?, Any?>,
    val motionsIntervals: HashMap<Any?, Any?>,
    val eventsIntersection: ArrayList<Any?>,
    val streamingIntervals: HashMap<Any?, Any?>
) {
    /**
     * ready starts false on every instance; the constructor never sets it.
     */
    var ready: Boolean = false
}
