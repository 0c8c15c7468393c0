/*
 * Stores a context of two or more elements as a left-leaning chain: left holds the earlier
 * elements and element holds the most recently added one, so fold walks from the oldest element to
 * the newest. Lookups and removal start from the newest end, and equality ignores order, comparing
 * element count and membership.
 */
package coroutines

import java.io.Serializable

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContextElement
) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R {
        return operation.invoke(left.fold(initial, operation), element)
    }

    /**
     * Summing the hashes makes the hash independent of order, matching equals, which also ignores
     * order.
     */
    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    /**
     * Walks the chain in a loop instead of recursing, checking the newest element first; the
     * innermost left is not a CombinedContext and answers the final lookup itself.
     */
    override fun get(key: CoroutineContextKey<*>): CoroutineContextElement? {
        var cur: CombinedContext = this
        while (true) {
            val element = cur.element.get(key)
            if (element != null) {
                return element
            }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
                continue
            }
            return next.get(key)
        }
    }

    /**
     * Returning this or left unchanged when nothing is removed keeps object identity, which
     * callers test with ===. A chain reduced to one element collapses to that element, so this
     * method never builds a CombinedContext around EmptyContext.
     */
    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        element.get(key)?.let {
            return left
        }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        if (context === EmptyContext) {
            return this
        }
        return context.fold<Any?>(this, ContextOperation(1)) as CoroutineContext
    }

    private fun size(): Int {
        var cur = this
        // Counting starts at 2 because the innermost CombinedContext holds two elements; for ((A,
        // B), C) the loop steps once to (A, B) and returns 3.
        var size = 2
        while (true) {
            val next = cur.left
            if (next is CombinedContext)
                cur = next
            else
                return size;
            size++
        }
    }

    private fun contains(element: CoroutineContextElement): Boolean {
        return get(element.key) == element
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element))
                return false
            val next = cur.left
            if (next is CombinedContext)
                cur = next
            else
                return contains(next as CoroutineContextElement)
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(
            this
        )
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }
}
