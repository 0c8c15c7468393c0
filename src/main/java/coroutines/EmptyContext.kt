/*
 * Acts as the context with no elements: adding to it yields the other context, folding returns the
 * initial value untouched, lookups find nothing and removal changes nothing. Other code compares
 * against it by identity.
 */
package coroutines

import java.io.Serializable

object EmptyContext : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R {
        return initial
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return context
    }

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        return this
    }

    override fun get(key: CoroutineContextKey<*>): CoroutineContextElement? {
        return null
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmptyCoroutineContext"
    }
}
