package app.network.callbacks

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Delays the completion notifications by [delay] seconds.
 */
class CompletedDelay(val delay: Long) : (Observable<Any>) -> Observable<Any> {
    override fun invoke(completed: Observable<Any>): Observable<Any> {
        // Each item and the completion shift by delay seconds. Errors pass immediately.
        return completed.delay(delay, TimeUnit.SECONDS)
    }
}
