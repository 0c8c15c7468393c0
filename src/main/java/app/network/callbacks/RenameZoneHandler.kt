package app.network.callbacks

import app.actions.ZoneChangeCallback
import app.core.Analytics
import app.core.AppLogger
import okhttp3.ResponseBody

// mode 0 handles a successful response, any other mode handles an error
internal class RenameZoneHandler(
    private val owner: MyAlarmRepository,
    private val callback: ZoneChangeCallback,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val success = value as ResponseBody
                AppLogger.f("TRY renameZone result - ", success, owner.tag, success)
                callback.onSuccess(success)
                // SessionCheck runs after the callback in both branches, so a callback that throws
                // skips it.
                Analytics.SessionCheck()
            }
            else -> {
                // A non-Throwable value in error mode throws ClassCastException before onError.
                val failure = value as Throwable
                AppLogger.e("ERROR renameZone WITH CODE - ", failure.message, owner.tag, failure)
                callback.onError(owner.toResponseError(failure))
                Analytics.SessionCheck()
            }
        }
        return Unit
    }
}
