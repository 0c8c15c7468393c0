/*
 * Forwards the outcome of a getPreferenceZone request to an ObjectSettingsCallback, and the
 * variant decides whether invoke casts its value to PreferenceZoneResponse or to Throwable.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.actions.ObjectSettingsCallback
import ru.renrador.myalarm.network.input.PreferenceZoneResponse

class PreferenceZoneCallback(
    val repository: MyAlarmRepository,
    val callback: ObjectSettingsCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as PreferenceZoneResponse?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: PreferenceZoneResponse?) {
        Log.v(repository.tag, "TRY getPreferenceZone result - $input")
        // A null response throws NullPointerException here, so onSuccess is reached only with an
        // actual value.
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR getPreferenceZone WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
