/*
 * Delivers the app settings response, or an error, to a MainViewModelCallback. invoke casts the
 * event according to the fixed kind, logs it, and calls onSuccess or onError.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import ru.renrador.myalarm.network.input.SettingsApp
import alarmui.MainViewModelCallback

// kind 0 handles a successful response, any other value an error.
class GetSettingsHandler(
    @JvmField val repository: MyAlarmRepository,
    @JvmField val callback: MainViewModelCallback,
    @JvmField val kind: Int,
) : (Any) -> Any? {

    override fun invoke(event: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects a SettingsApp; any other event type throws ClassCastException.
                val settings = event as SettingsApp
                with(repository) {
                    Log.v(tag, "TRY getSettings result - $settings")
                    callback.onSuccess(settings)
                }
            }
            else -> {
                val throwable = event as Throwable
                with(repository) {
                    LogHelper.logError("ERROR getSettings WITH CODE - ", throwable.message, tag, throwable)
                    // Only the converted error from toResponseError reaches the callback, after
                    // the Throwable has been logged.
                    callback.onError(toResponseError(throwable))
                }
            }
        }
        // Both paths return Unit.
        return Unit
    }
}
