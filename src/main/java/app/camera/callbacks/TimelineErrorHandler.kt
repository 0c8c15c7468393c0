/*
 * Undoes the counter and flag bookkeeping for a failed timeline request. Paged failures only clear
 * isCacheBuffering and decrement cacheWriteErrors, with no adapter refresh. Non-paged failures
 * decrement forwardLoadCount and drop both pending seek flags. timelineLoading is cleared once the
 * count reaches zero.
 */
package app.camera.callbacks

import ru.renrador.myalarm.App

import android.util.Log
import ru.renrador.myalarm.ui.camera.CameraViewModel

/**
 * Error callback for camera timeline requests, for both paged and non-paged loading.
 */
class TimelineErrorHandler(
    @JvmField val paging: Boolean,
    @JvmField val viewModel: CameraViewModel
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        val throwable = p0 as Throwable

        viewModel.run {
            if (paging) {
                isCacheBuffering = false
                cacheWriteErrors--
            } else {
                forwardLoadCount--
                searchingPrevious.set(false)
                searchingNext.set(false)
                Log.e(logTag, "ERROR getCameraTimeline WITH CODE - ${throwable.message}")
                if (forwardLoadCount == 0) {
                    timelineLoading = false
                }
                // While offline, isBuffering keeps its current value.
                if (App.instance.isNetworkConnected()) {
                    isBuffering.value = false
                }
            }
        }

        return Unit
    }
}
