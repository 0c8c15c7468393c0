/*
 * Turns one Rx result into an ObjectDataCallback call. Kind 0 casts the input to Actuators and
 * passes it to onSuccess. Any other kind casts it to Throwable and passes
 * repository.toResponseError's mapping to onError. Both branches log actuatorCode under the
 * repository tag. ConsumerAdapter kinds 6 and 7 reach this class.
 */
package app.network.callbacks

import android.util.Log
import alarmui.ObjectDataCallback
import ru.renrador.myalarm.network.input.Actuators

// Erased lambda adapter.
class ActuatorsHandler(
    val repository: MyAlarmRepository,
    val actuatorCode: Int,
    val callback: ObjectDataCallback,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // An input of the wrong type for the kind throws ClassCastException here, before
            // anything is logged.
            0 -> run { val it = p1 as Actuators
                Log.v(repository.tag, "TRY Actuators $actuatorCode result - $it")
                callback.onSuccess(it)
            }
            else -> run { val it = p1 as Throwable
                Log.e(repository.tag, "ERROR Actuators $actuatorCode WITH CODE - ${it.message}")
                callback.onError(repository.toResponseError(it))
            }
        }
        return Unit
    }
}
