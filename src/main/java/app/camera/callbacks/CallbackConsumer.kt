/*
 * Routes each value emitted to an Rx consumer to one handler object, chosen by a numeric kind
 * fixed at construction. accept casts target to the handler type for that kind and invokes it with
 * the value. Some kinds share a type: 3 and 4 both go to TimelineLoadHandler, and 12 and 13 both
 * go to ObjectPartCallback.
 */
package app.camera.callbacks

import app.network.callbacks.ArmDisarmHandler
import app.network.callbacks.BackendsCallback
import app.network.callbacks.CamerasCallback
import app.network.callbacks.ChangePeopleHandler
import app.network.callbacks.GetCameraLiveHandler
import app.network.callbacks.GetCamerasHandler
import app.network.callbacks.GetOldCamerasHandler
import app.network.callbacks.ObjectPartCallback
import app.network.callbacks.PreferenceZoneCallback
import app.network.callbacks.PreferencesActuatorsCallback
import io.reactivex.functions.Consumer

/**
 * Rx [Consumer] that forwards each value to the target selected by [kind].
 */
class CallbackConsumer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any) {
        // The cast runs on every call, so a target that does not match its kind throws
        // ClassCastException at the first emission, not at construction. Any kind not listed, such
        // as 7 to 11 or anything above 28, falls through to ChangePeopleHandler.
        when (kind) {
            0 -> (target as ConfirmListener)(p0)
            1 -> (target as TimelineErrorHandler)(p0)
            2 -> (target as TimelineExportAction)(p0)
            3 -> (target as TimelineLoadHandler)(p0)
            4 -> (target as TimelineLoadHandler)(p0)
            5 -> (target as EventsLoadHandler)(p0)
            6 -> (target as LoadEventsErrorHandler)(p0)
            12 -> (target as ObjectPartCallback)(p0)
            13 -> (target as ObjectPartCallback)(p0)
            14 -> (target as BackendsCallback)(p0)
            15 -> (target as BackendsCallback)(p0)
            16 -> (target as PreferencesActuatorsCallback)(p0)
            17 -> (target as PreferencesActuatorsCallback)(p0)
            18 -> (target as CamerasCallback)(p0)
            19 -> (target as CamerasCallback)(p0)
            20 -> (target as GetCameraLiveHandler)(p0)
            21 -> (target as PreferenceZoneCallback)(p0)
            22 -> (target as GetCameraLiveHandler)(p0)
            23 -> (target as GetCamerasHandler)(p0)
            24 -> (target as GetCamerasHandler)(p0)
            25 -> (target as ArmDisarmHandler)(p0)
            26 -> (target as ArmDisarmHandler)(p0)
            27 -> (target as GetOldCamerasHandler)(p0)
            28 -> (target as GetOldCamerasHandler)(p0)
            else -> (target as ChangePeopleHandler)(p0)
        }
    }
}
