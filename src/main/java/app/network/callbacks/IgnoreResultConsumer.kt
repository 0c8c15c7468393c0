/*
 * Consumes a success value by casting it to ResponseBody and dropping it, so the body is never
 * read; both kinds behave alike.
 */
package app.network.callbacks

import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

// Erased lambda -> Consumer SAM adapter.
class IgnoreResultConsumer(
    val transform: (ResponseBody) -> Unit,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> { val body = t as ResponseBody }
            else -> { val body = t as ResponseBody }
        }
    }
}
