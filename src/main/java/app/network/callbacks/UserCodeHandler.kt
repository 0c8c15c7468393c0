/*
 * Delivers a getUserCode result to an ApiCallback. Kind 0 casts the input to GetUserCode and
 * reports success. Any other kind casts it to Throwable, logs it and reports
 * repository.toResponseError's mapping. ConsumerAdapter kinds 8 and 9 reach this class.
 */
package app.network.callbacks

import ru.renrador.myalarm.utils.LogHelper

import android.util.Log
import app.dialog.ApiCallback
import ru.renrador.myalarm.network.input.GetUserCode

// Erased lambda adapter.
class UserCodeHandler(
    val repository: MyAlarmRepository,
    val callback: ApiCallback,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> run { val it = p1 as GetUserCode
                Log.v(repository.tag, "TRY getUserCode result - $it")
                callback.onSuccess(it)
            }
            else -> run { val it = p1 as Throwable
                LogHelper.logError("ERROR getUserCode WITH CODE - ", it.message, repository.tag, it)
                callback.onError(repository.toResponseError(it))
            }
        }
        return Unit
    }
}
