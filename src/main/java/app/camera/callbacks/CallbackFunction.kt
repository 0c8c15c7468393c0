/*
 * Rx mapping function that invokes a target chosen by kind and casts the result to the type the
 * stream expects. Kind 0 yields Unit, kind 1 yields String, kinds 6 and 10 yield List, and the
 * other kinds yield ObservableSource. Unlisted kinds, including 2 and 3, take the else branch.
 */
package app.camera.callbacks

import app.network.callbacks.CompletedDelay
import app.util.collections.ActionDispatcher
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Rx [Function] that forwards its argument to the target selected by [kind].
 */
class CallbackFunction<T : Any, R : Any>(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: T): R = when (kind) {
        0 -> {
            (target as (Any) -> Any?)(o)
            // Rx functions may not return null, so the action's result is replaced with
            // Unit.
            Unit
        }
        // This needs a ConfirmListener built with its event-mode constructor. That mode returns
        // the next-page token, while timeline mode returns Unit.
        1 -> (target as ConfirmListener)(o) as String
        4 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        5 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        6 -> (target as (Any) -> Any?)(o) as List<*>
        7 -> (target as ActionDispatcher)(o) as ObservableSource<*>
        8 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        9 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        10 -> (target as (Any) -> Any?)(o) as List<*>
        11 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        // Kind 12 is the only branch that also requires its input to be an Observable.
        12 -> (target as CompletedDelay)(o as Observable<Any>) as ObservableSource<*>
        13 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        14 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        15 -> (target as (Any) -> Any?)(o) as ObservableSource<*>
        else -> (target as (Any) -> Any?)(o) as ObservableSource<*>
    } as R
}
