/*
 * Forwards the outcome of an updateUserCode request to an ObjectSettingsCallback, and the variant
 * decides whether invoke casts its value to GetUserCode or to Throwable. A GetUserCode result is
 * logged and asserted non-null, and a Throwable is logged and then converted by
 * repository.toResponseError before forwarding.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.actions.ObjectSettingsCallback
import ru.renrador.myalarm.network.input.GetUserCode

class UserCodeCallback(
    val repository: MyAlarmRepository,
    val callback: ObjectSettingsCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as GetUserCode?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: GetUserCode?) {
        Log.v(repository.tag, "TRY updateUserCode result - $input")
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR updateUserCode WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }


}
