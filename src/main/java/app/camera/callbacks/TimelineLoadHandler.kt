/*
 * Handles two kinds of timeline results. Kind 0 takes a failure: it logs it, posts the generic
 * save error, requests a relayout and resets loading. Any other kind takes a server time in
 * milliseconds and passes it to setServerTime.
 */
package app.camera.callbacks

import android.util.Log
import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.camera.CameraViewModel
import java.util.Calendar

class TimelineLoadHandler(
    private val viewModel: CameraViewModel,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val vm = viewModel
        when (kind) {
            0 -> {
                val error = value as Throwable
                Log.e("profiling", "ERROR getCameraTimeline WITH CODE - ${error.message}")
                // Buffering is cleared only when the network is connected; offline, the flag is
                // left as it was.
                if (App.instance.isNetworkConnected()) {
                    vm.isBuffering.postValue(false)
                }
                vm.snapshotEvents.postValue(
                    HandledEvent(
                        SaveVideoResult(fileName = null, errorText = App.appResources!!.getString(R.string.error_snackbar_something_went_wrong))
                    )
                )
                vm.timelineAdapter!!.requestRelayout(true)
                vm.isLoading.set(false)
            }
            else -> {
                // A zero or negative value, for example 0, falls back to the device clock's
                // current time in milliseconds.
                val serverTime = (value as Long).takeIf { it > 0 } ?: Calendar.getInstance().timeInMillis
                vm.setServerTime(serverTime, false)
            }
        }
        return Unit
    }

}
