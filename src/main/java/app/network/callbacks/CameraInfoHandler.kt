/*
 * Delivers the camera-info request's outcome to a MultiCallback. There is one handler per kind,
 * and each is invoked with either a CameraInfo or a Throwable. It logs that value under client.tag
 * and calls onSuccess or onError once. Implementing (Any?) -> Any? lets it be passed where a plain
 * lambda is expected.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.callbacks.MultiCallback
import ru.renrador.myalarm.network.input.CameraInfo

// kind 0 handles the request result, any other kind handles the failure
class CameraInfoHandler(
    val client: MyAlarmRepository,
    val callback: MultiCallback,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Null passes this cast but then fails the !! on the callback line with
                // NullPointerException.
                val success = result as CameraInfo?
                Log.v(client.tag, "TRY getCameraInfo result - $success")
                callback.onSuccess(success!!)
            }

            else -> {
                val error = result as Throwable
                LogHelper.logError(
                    "ERROR getCameraInfo WITH CODE - ",
                    error.message,
                    client.tag,
                    error,
                )
                // onError gets the value client.toResponseError builds from the throwable, not the
                // throwable itself.
                callback.onError(client.toResponseError(error))
            }
        }
        return Unit
    }
}
