/*
 * Logs an authParams failure under the repository tag and tells no callback; both kinds cast the
 * input to Throwable and log the same line.
 */
package app.network.callbacks

import android.util.Log

// Erased lambda adapter.
class AuthParamsErrorHandler(
    val repository: MyAlarmRepository,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> { val it = p1 as Throwable
                Log.e(repository.tag, "ERROR authParams WITH CODE - ${it.message}")
            }
            else -> { val it = p1 as Throwable
                Log.e(repository.tag, "ERROR authParams WITH CODE - ${it.message}")
            }
        }
        return Unit
    }
}
