/*
 * Passes the outcome of a savePushNotificationSettings request to an ObjectSettingsCallback. The
 * variant set at construction makes invoke treat its value as PushNotificationsPreferences for
 * onResult or as a Throwable for onError. The result is asserted non-null before forwarding, and
 * the error is logged and converted by repository.toResponseError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.actions.ObjectSettingsCallback
import ru.renrador.myalarm.network.input.PushNotificationsPreferences

class PushSettingsCallback(
    val repository: MyAlarmRepository,
    val callback: ObjectSettingsCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> onResult(value as PushNotificationsPreferences?)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: PushNotificationsPreferences?) {
        Log.v(repository.tag, "TRY savePushNotificationSettings result - $input")
        callback.onSuccess(input!!)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR savePushNotificationSettings WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }

}
