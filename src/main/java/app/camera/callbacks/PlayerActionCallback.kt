/*
 * Turns player events into calls on a PlayerFragment, with actionType deciding how the event's
 * value is read: a stream URL to play or store, a TextureView to keep, a requested screen
 * orientation, or a PlayerState.
 */
package app.camera.callbacks

import android.os.Handler
import android.os.Looper
import android.view.TextureView
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.ui.camera.PlayerFragment

/**
 * data must be a HandledEvent whose value has the type each branch casts to, or the cast
 * throws. Null values are ignored.
 */
class PlayerActionCallback(val fragment: PlayerFragment, val actionType: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val event = data as HandledEvent<*>
        when (actionType) {

            0 -> {
                val dataValue = event.value as String?
                if (dataValue != null) {
                    fragment.playStream(dataValue)
                }
            }

            1 -> {
                val dataValue = event.value as String?
                if (dataValue != null) {
                    // The URL is stored even without a TextureView; this branch starts playback
                    // only if one is already set.
                    fragment.streamUrl = dataValue

                    if (fragment.textureView != null)
                        fragment.startPlayer()
                }
            }

            2 -> {
                val dataValue = event.value as TextureView?
                if (dataValue != null) {
                    // Only stores the view; this branch does not start the player.
                    fragment.textureView = dataValue
                }
            }

            3 -> {
                val dataValue = event.value as Int?
                if (dataValue != null) {
                    val newOrientation = dataValue
                    // Skipped when the orientation already matches; otherwise the change runs 200
                    // ms later through DeferredAction on the calling thread's Looper, which must
                    // exist or the !! throws.
                    if (fragment.requireActivity().requestedOrientation != newOrientation) {
                        Handler(Looper.myLooper()!!).postDelayed(
                            DeferredAction(
                                fragment,
                                newOrientation,
                                DeferredAction.SET_ORIENTATION
                            ), 200
                        )
                    }
                }
            }
            else -> {
                val state = event.value as PlayerState?
                if (state != null) {
                    // Only SELECTING triggers an action; every other state is ignored.
                    if (state == PlayerState.SELECTING) {
                        fragment.onSelecting()
                    }
                }
            }
        }
    }
}
