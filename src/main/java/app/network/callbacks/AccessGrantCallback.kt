/*
 * Routes one outcome of a grantAccessToActuator request to an ActuatorSwitchCallback. The variant,
 * fixed at construction, decides whether invoke reads its argument as a ResponseBody or as a
 * Throwable, and each path logs under repository.tag before forwarding.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import app.actuator.ActuatorSwitchCallback
import okhttp3.ResponseBody

class AccessGrantCallback(
    val repository: MyAlarmRepository,
    val callback: ActuatorSwitchCallback,
    val variant: Int
) : (Any?) -> Unit {

    // variant 0 handles the result, any other value the error
    override fun invoke(value: Any?) {
        when (variant) {
            // The cast fails if the value does not match the variant, for example a Throwable
            // passed to a variant 0 instance.
            0 -> onResult(value as ResponseBody)
            else -> onError(value as Throwable)
        }
    }

    fun onResult(input: ResponseBody) {
        LogHelper.logResult("TRY grantAccessToActuator result - ", input, repository.tag, input)
        callback.onSuccess(input)
    }

    fun onError(it: Throwable) {
        LogHelper.logError("ERROR grantAccessToActuator WITH CODE - ", it.message, repository.tag, it)
        callback.onError(repository.toResponseError(it))
    }
}
