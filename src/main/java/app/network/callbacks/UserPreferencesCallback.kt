/*
 * Delivers the outcome of an updateUserPreferences request to a StatusLine, which here receives
 * both success and error. The variant picks whether invoke casts its value to
 * UpdateUserPreferencesResponse or to Throwable. A result is logged and asserted non-null, and an
 * error is logged and converted by repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.network.StatusLine
import ru.renrador.myalarm.network.input.UpdateUserPreferencesResponse

class UserPreferencesCallback(
    val repository: MyAlarmRepository,
    val callback: StatusLine,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as UpdateUserPreferencesResponse?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: UpdateUserPreferencesResponse?) {
        Log.v(repository.tag, "TRY updateUserPreferences result - $input")
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR updateUserPreferences WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }
}
