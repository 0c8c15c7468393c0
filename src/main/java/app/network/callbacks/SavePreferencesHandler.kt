/*
 * Delivers the ResponseBody of a save-preferences request for one actuator, or an error, to a
 * SavePreferencesCallbackInterface. The kind fixed at construction selects the branch.
 */
package app.network.callbacks

import android.util.Log
import okhttp3.ResponseBody
import v1.SavePreferencesCallbackInterface

// kind 0 handles a successful response, any other value an error.
class SavePreferencesHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val actuatorId: Int,
    @JvmField val callback: SavePreferencesCallbackInterface,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                val response = event as ResponseBody
                with(repository) {
                    // actuatorId only tags the log lines, so results for different actuators can
                    // be told apart.
                    Log.v(tag, "TRY savePreferencesActuator $actuatorId result - $response")
                    callback.onSuccess(response)
                }
            }
            else -> {
                val t = event as Throwable
                with(repository) {
                    // Errors go to Log.e with the message text only; the Throwable itself is not
                    // logged.
                    Log.e(tag, "ERROR SavePreferencesActuators $actuatorId WITH CODE - " + t.message)
                    callback.onError(toResponseError(t))
                }
            }
        }
        return Unit
    }
}
