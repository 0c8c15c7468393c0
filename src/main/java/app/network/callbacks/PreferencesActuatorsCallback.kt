/*
 * Delivers the outcome of a getPreferencesActuators request for one preferenceId to a
 * ResultCallback, picking by variant the PreferencesActuators result path or the Throwable error
 * path. Both log messages include preferenceId, so calls for different preferences can be told
 * apart in the log.
 */
package app.network.callbacks

import android.util.Log
import ru.renrador.myalarm.network.input.PreferencesActuators

/**
 * preferences actuators callback
 */
class PreferencesActuatorsCallback(
    val repository: MyAlarmRepository,
    val preferenceId: Int,
    val callback: ResultCallback<Any>,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as PreferencesActuators?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: PreferencesActuators?) {
        Log.v(repository.tag, "TRY getPreferencesActuators $preferenceId result - $input")
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        Log.e(repository.tag, "ERROR getPreferencesActuators $preferenceId WITH CODE - ${it.message}")
        callback.onError(repository.toResponseError(it))
    }

}
