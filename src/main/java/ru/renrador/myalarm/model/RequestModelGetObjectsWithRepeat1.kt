/*
 * Repeat handler that delays each completion notification by 5 seconds, so a repeatWhen chain
 * resubscribes 5 seconds later.
 */
package ru.renrador.myalarm.model

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal object RequestModelGetObjectsWithRepeat1 : Function1<Observable<Any>, ObservableSource<*>> {
    override fun invoke(completed: Observable<Any>): ObservableSource<*> {
        return completed.delay(5, TimeUnit.SECONDS)
    }
}
