/*
 * Reports the outcome of a network request about one AlarmObject to an ObjectViewModel. On failure
 * it posts a message to errorEvent. On success it removes the item from the view model.
 */
package alarmui

import ru.renrador.myalarm.ui.main.alert.AlarmObject
import ru.renrador.myalarm.ui.HandledEvent
import app.network.callbacks.ResponseError
import app.network.callbacks.ResultCallback
import okhttp3.ResponseBody
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.ui.main.ObjectViewModel

class ObjectRequestCallback(
        val viewModel: ObjectViewModel,
        val item: AlarmObject,
        val kind: Int
) : ResultCallback<Any> {
    override fun onError(error: ResponseError) {
        when (kind) {
            // Kind 0 passes the server message through unchanged.
            0 -> viewModel.errorEvent.value = HandledEvent(error.message)
            // Kind 1 swaps error code 423 for the STRING_SHOULD_NOT_BE_TAKEN resource text. Other
            // codes pass the server message through.
            1 -> viewModel.errorEvent.value =
                    if (error.code == 423)
                        HandledEvent(App.appResources!!.getString(R.string.STRING_SHOULD_NOT_BE_TAKEN))
                    else
                        HandledEvent(error.message)
            else -> viewModel.errorEvent.value =
                    if (error.code == 423)
                        HandledEvent(App.appResources!!.getString(R.string.STRING_SHOULD_NOT_BE_TAKEN))
                    else
                        HandledEvent(error.message)
        }
    }

    override fun onSuccess(response: Any) {
        when (kind) {
            0 -> {
                // Each kind requires a ResponseBody, and any other response type throws
                // ClassCastException before the item is removed.
                response as ResponseBody
                viewModel.removeAlarm(item)
            }
            1 -> {
                response as ResponseBody
                viewModel.removeAlarm(item)
            }
            else -> {
                response as ResponseBody
                viewModel.removeAlarm(item)
            }
        }
    }
}
