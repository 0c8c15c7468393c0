/*
 * Wraps a Kotlin function as a LiveData Observer, passing each changed value to it; equality and
 * hashing follow the wrapped function.
 */
package app.camera.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    // Variant tag; every variant behaves the same
    val kind: Int,
    val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(it: Any?) {
        function.invoke(it)
    }
    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping the same function, whatever
     * its kind.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*> && other is FunctionAdapter) &&
            (getFunctionDelegate() == (other as FunctionAdapter).functionDelegate)

    override fun hashCode() = function.hashCode()
}
