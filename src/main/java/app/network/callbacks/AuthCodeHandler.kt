/*
 * Routes one auth-code result to a TaggedCallback. Kind 0 casts the input to AuthCodeResponse and
 * reports success. Any other kind casts it to Throwable, logs it through LogHelper and reports
 * repository.toResponseError's mapping to onError. ConsumerAdapter kinds 4 and 5 reach this class.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.dispatch.TaggedCallback
import ru.renrador.myalarm.network.input.AuthCodeResponse

// Erased lambda adapter.
class AuthCodeHandler(
    val repository: MyAlarmRepository,
    val callback: TaggedCallback,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> run { val it = p1 as AuthCodeResponse
                Log.v(repository.tag, "TRYAuthCode result - $it")
                callback.onSuccess(it)
            }
            else -> run { val it = p1 as Throwable
                LogHelper.logError("ERRORAuthCode WITH CODE - ", it.message, repository.tag, it)
                callback.onError(repository.toResponseError(it))
            }
        }
        return Unit
    }
}
