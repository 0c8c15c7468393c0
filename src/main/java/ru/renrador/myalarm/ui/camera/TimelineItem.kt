/*
 * Holds one timeline span from calendarStart to calendarEnd, with interval data grouped under
 * string keys.
 */
package ru.renrador.myalarm.ui.camera

/**
 * Only dataLoaded is reassignable; the maps and lists stay the same objects but their contents can
 * still change.
 */
class TimelineItem(
    val calendarStart: Long,
    val calendarEnd: Long,
    val intersections: HashMap<String, ArrayList<TimelineViewHolder.Intersection?>?>,
    val motionsIntervals: HashMap<String, ArrayList<TimelineViewHolder.MotionInterval?>?>,
    val eventsIntersection: ArrayList<TimelineViewHolder.EventIntersection?>,
    val streamingIntervals: HashMap<String, ArrayList<TimelineViewHolder.StreamingInterval?>?>,
    var dataLoaded: Boolean
)
