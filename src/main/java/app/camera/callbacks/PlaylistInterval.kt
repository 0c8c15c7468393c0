/*
 * Pairs a start and end time with the playlist timeline they bound.
 */
package app.camera.callbacks

import ru.renrador.myalarm.network.input.PlaylistTimeline

class PlaylistInterval(
    val startTime: Long,
    val endTime: Long,
    val playlist: PlaylistTimeline
)
