/*
 * Holds a start and end time pair. The id parameter is taken by the constructor but not kept as a
 * property.
 */
package app.camera.callbacks

class TimeRange2(
    val startTime: Long,
    id: String,
    val endTime: Long
)
