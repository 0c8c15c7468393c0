/*
 * Repeat handler with a configurable interval. For example, a repeatTime of 30 delays each
 * completion notification by 30 seconds before resubscription.
 */
package ru.renrador.myalarm.model

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal class RequestModelGetObjectInfoWithRepeat1(
    val repeatTime: Long
) : Function1<Observable<Any>, ObservableSource<*>> {
    override fun invoke(completed: Observable<Any>): ObservableSource<*> {
        return completed.delay(repeatTime, TimeUnit.SECONDS)
    }
}
