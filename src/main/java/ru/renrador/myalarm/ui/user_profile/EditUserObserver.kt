/*
 * Wraps a function as a LiveData Observer; equals and hashCode use the wrapped function, so
 * wrappers built from the same function value compare equal.
 */
package ru.renrador.myalarm.ui.user_profile

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class EditUserObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any object that is not both an Observer and a FunctionAdapter, null included, compares
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        val thisFun = this.functionDelegate
        val otherFun = (other as? FunctionAdapter)?.functionDelegate

        return if (other is Observer<*> && other is FunctionAdapter) {
            thisFun == otherFun
        } else {
            false
        }
    }

    override fun hashCode() = functionDelegate.hashCode()
}
