/*
 * Compares Comparable values with their own compareTo, as given for ascending mode and with the
 * arguments swapped for any other mode. reversed returns the shared instance of the opposite mode.
 */
package app.sort

import java.util.Comparator

class NaturalOrder(private val mode: Int) : Comparator<Comparable<Any>> {
  override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
    return when (mode) {
      ASCENDING_ORDER -> o1.compareTo(o2)
      else -> o2.compareTo(o1)
    }
  }

  override fun reversed(): Comparator<Comparable<Any>> {
    return when (mode) {
      ASCENDING_ORDER -> DESCENDING
      else -> ASCENDING
    }
  }

  companion object {
    private const val ASCENDING_ORDER = 0
    private const val DESCENDING_ORDER = 1

    @JvmField val ASCENDING = NaturalOrder(ASCENDING_ORDER)
    @JvmField val DESCENDING = NaturalOrder(DESCENDING_ORDER)
  }
}
