/*
 * Gives a single context element the behaviour of a whole context: it folds as a one-item list,
 * and adding another context folds that context's elements onto this one through
 * ContextOperation(1).
 */
package coroutines

abstract class AbstractContextElement(public override val key: CoroutineContextKey<*>) :
    CoroutineContextElement {
    override fun plus(context: CoroutineContext): CoroutineContext {
        if (context === EmptyContext) {
            return this
        }
        return context.fold<Any?>(this, ContextOperation(1)) as CoroutineContext
    }

    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        return com.bumptech.glide.f.k(this, key)
    }

    public override operator fun get(key: CoroutineContextKey<*>): CoroutineContextElement? {
        return com.bumptech.glide.f.f(this, key)
    }

    public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R {
        // operation runs exactly once, with initial and this.
        return operation.invoke(initial, this)
    }
}
