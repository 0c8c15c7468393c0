/*
 * Adapts a Kotlin function taking a nullable value into an androidx Observer, passing each changed
 * value to it.
 */
package ru.renrador.myalarm.ui.login

import androidx.lifecycle.Observer

private class ObserverAdapter<T>(val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
