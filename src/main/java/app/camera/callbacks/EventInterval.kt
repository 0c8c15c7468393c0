/*
 * Pairs a start and end time with the camera event they bound.
 */
package app.camera.callbacks

import ru.renrador.myalarm.network.input.CameraEventsEventObj

class EventInterval(
    val startTime: Long,
    val endTime: Long,
    val event: CameraEventsEventObj
)
