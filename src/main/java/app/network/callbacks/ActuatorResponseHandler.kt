/*
 * Logs the raw result of the actuator preferences request for objectId under the repository's tag,
 * then hands it on to the callback.
 */
package app.network.callbacks

import android.util.Log
import ru.renrador.myalarm.network.input.PreferencesActuator

// kind 0 hands one actuator's preferences to the callback, any other value the error.
class ActuatorResponseHandler(
    val repository: MyAlarmRepository,
    val objectId: Int,
    val callback: ResultCallback<Any>,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        if (kind == 0) {
            Log.v(repository.tag, "TRY getPreferencesActuator $objectId result - $value")
            callback.onSuccess(value as PreferencesActuator)
        } else {
            Log.e(repository.tag, "ERROR getPreferencesActuator $objectId WITH CODE - " + (value as Throwable).message)
            // The callback gets a ResponseError built from the Throwable by toResponseError, not
            // the exception itself.
            callback.onError(repository.toResponseError(value))
        }
        return Unit
    }
}
