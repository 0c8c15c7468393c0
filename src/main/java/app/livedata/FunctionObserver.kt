/*
 * Adapts a function typed as ActionDispatcher to a LiveData Observer, so that each value the
 * LiveData emits is passed to that function. Each public constructor stores a fixed kind number
 * and the function, and discards its extra Byte, Char, Int, Short or Boolean arguments, which only
 * make the overloads distinct. Every branch of every kind switch casts the same function and does
 * the same thing. Equality and hashing go through the wrapped function, so two wrappers around the
 * same dispatcher behave as one observer.
 */
package app.livedata

import androidx.lifecycle.Observer
import app.util.collections.ActionDispatcher
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver private constructor(
  @JvmField val kind: Int,
  @JvmField val function: (Any?) -> Any?) : FunctionAdapter, Observer<Any?> {

  /**
   * Every constructor can only receive an ActionDispatcher, so the cast always succeeds whatever
   * the kind.
   */
  override fun getFunctionDelegate(): Function<*> =
    when (kind) {
      0 -> function as ActionDispatcher
      1 -> function as ActionDispatcher
      6 -> function as ActionDispatcher
      7 -> function as ActionDispatcher
      8 -> function as ActionDispatcher
      9 -> function as ActionDispatcher
      5 -> function as ActionDispatcher
      2 -> function as ActionDispatcher
      11 -> function as ActionDispatcher
      10 -> function as ActionDispatcher
      3 -> function as ActionDispatcher
      else -> function as ActionDispatcher
    }

  constructor(function: ActionDispatcher) : this(0, function) {
  }

  constructor(function: ActionDispatcher, first: Byte) : this(1, function) {
  }

  constructor(function: ActionDispatcher, first: Byte, second: Byte) : this(6,
      function) {
  }

  constructor(function: ActionDispatcher, first: Byte, second: Char) : this(7,
      function) {
  }

  constructor(function: ActionDispatcher, first: Byte, second: Int) : this(8,
      function) {
  }

  constructor(function: ActionDispatcher, first: Byte, second: Short) : this(9,
      function) {
  }

  constructor(function: ActionDispatcher, first: Byte, second: Boolean) : this(
      5, function) {
  }

  constructor(function: ActionDispatcher, first: Char) : this(2, function) {
  }

  constructor(function: ActionDispatcher, first: Char, second: Byte) : this(11,
      function) {
  }

  constructor(function: ActionDispatcher, first: Char, second: Boolean) : this(
      10, function) {
  }

  constructor(function: ActionDispatcher, first: Int) : this(3, function) {
  }

  /**
   * Kind 4 has no branch of its own in the switches below, so it takes the else path, which does
   * the same as every other branch.
   */
  constructor(function: ActionDispatcher, first: Short) : this(4, function) {
  }

  /**
   * Forwards the emitted value unchanged to the wrapped function. The function's return value is
   * ignored.
   */
  override fun onChanged(value: Any?) {
    when (this.kind) {
      0 -> (function as ActionDispatcher).invoke(value)
      1 -> (function as ActionDispatcher).invoke(value)
      6 -> (function as ActionDispatcher).invoke(value)
      7 -> (function as ActionDispatcher).invoke(value)
      8 -> (function as ActionDispatcher).invoke(value)
      9 -> (function as ActionDispatcher).invoke(value)
      5 -> (function as ActionDispatcher).invoke(value)
      2 -> (function as ActionDispatcher).invoke(value)
      11 -> (function as ActionDispatcher).invoke(value)
      10 -> (function as ActionDispatcher).invoke(value)
      3 -> (function as ActionDispatcher).invoke(value)
      else -> (function as ActionDispatcher).invoke(value)
    }
  }

  /**
   * Matches any Observer that is also a FunctionAdapter whose delegate equals this wrapper's
   * function. The kind number is not compared, so wrappers built by different constructors around
   * one dispatcher are equal.
   */
  override fun equals(other: Any?): Boolean {
    return when {
      other !is Observer<*> -> false
      other !is FunctionAdapter -> false
      (function as ActionDispatcher) == other.functionDelegate -> true
      else -> false
    }
  }

  /**
   * Returns the function's own hash, which keeps wrappers that compare equal through a shared
   * function in the same hash bucket.
   */
  override fun hashCode(): Int {
    val hashCode: Int = when (this.kind) {
      0 -> (function as ActionDispatcher).hashCode()
      1 -> (function as ActionDispatcher).hashCode()
      6 -> (function as ActionDispatcher).hashCode()
      7 -> (function as ActionDispatcher).hashCode()
      8 -> (function as ActionDispatcher).hashCode()
      9 -> (function as ActionDispatcher).hashCode()
      5 -> (function as ActionDispatcher).hashCode()
      2 -> (function as ActionDispatcher).hashCode()
      11 -> (function as ActionDispatcher).hashCode()
      10 -> (function as ActionDispatcher).hashCode()
      3 -> (function as ActionDispatcher).hashCode()
      else -> (function as ActionDispatcher).hashCode()
    }

    return hashCode
  }
}
