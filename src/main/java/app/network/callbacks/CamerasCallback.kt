/*
 * Forwards the outcome of a cameras request to a CamerasLoadCallback, with the variant selecting
 * either the Cameras result path or the Throwable error path. Results are logged through Log.v,
 * and errors go through LogHelper and repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.camera.callbacks.CamerasLoadCallback
import ru.renrador.myalarm.network.input.Cameras

class CamerasCallback(
    val repository: MyAlarmRepository,
    val callback: CamerasLoadCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as Cameras?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: Cameras?) {
        Log.v(repository.tag, "TRY getCamerasWithRepeat result - $input")
        // The non-null assertion means a null Cameras value throws instead of reaching onSuccess.
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR getCameras WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
