/*
 * Provides List equality, hashing, index searches, iterators and sub-lists on top of element
 * access that subclasses supply. Iteration goes through ReadOnlyIterator and ReadOnlyListIterator.
 * subList returns a SubList that reads through to this list instead of copying it.
 */
package app.util.collections

import core.ReadOnlyIterator

abstract class ReadOnlyList<E> : ReadOnlyCollectionBase<E>(), List<E> {

    /**
     * Equality applies to any List, not only ReadOnlyList. Sizes are compared first, then both
     * lists are walked in step. The result is true once this list runs out, and false at the first
     * pair that differs.
     */
    final override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is List<*>) {
            false
        } else {
            val collection = other as Collection<*>
            if (this.size == collection.size) {
                val otherIterator = collection.iterator()
                val localIterator = iterator()
                do {
                    if (!localIterator.hasNext()) {
                        return true
                    }
                } while (localIterator.next() == otherIterator.next())
            }
            false
        }
    }

    /**
     * The hash starts at 1 and folds each element as 31 * hash + elementHash, with null counting
     * as 0. For example, [1, 2] gives 1, then 32, then 994.
     */
    final override fun hashCode(): Int {
        var hashCode = 1
        val elements = iterator()
        while (elements.hasNext()) {
            val obj = elements.next()
            val hashCode2 = obj?.hashCode() ?: 0
            hashCode = hashCode2 + (hashCode * 31)
        }
        return hashCode
    }

    override fun indexOf(element: E): Int {
        val iterator = iterator()
        var i = 0
        while (iterator.hasNext()) {
            if (iterator.next() == element) {
                return i
            }
            i += 1
        }
        return -1
    }

    override fun iterator(): Iterator<E> {
        return ReadOnlyIterator(this)
    }

    /**
     * The iterator starts at size and walks backward. After previous() returns a match,
     * nextIndex() is that element's index.
     */
    override fun lastIndexOf(element: E): Int {
        val s = size
        val listIterator = listIterator(s)
        while (listIterator.hasPrevious()) {
            if (listIterator.previous() == element) {
                return listIterator.nextIndex()
            }
        }
        return -1
    }

    override fun listIterator(): ListIterator<E> {
        return ReadOnlyListIterator(
            this,
            0
        )
    }

    override fun listIterator(index: Int): ListIterator<E> {
        return ReadOnlyListIterator(
            this,
            index
        )
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return SubList(
            this,
            fromIndex,
            toIndex
        )
    }
}
