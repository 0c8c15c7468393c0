package ru.renrador.myalarm.ui

/**
 *  Обертка для однократной обработки событий.
 */
open class HandledEvent<out T>(private val content: T) {
    var hasBeenHandled: Boolean = false
        private set

    /**
     * Only the first call returns the content; every later call returns null.
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else {
        hasBeenHandled = true
        content
    }

    /**
     * The content, whether handled or not.
     */
    fun peekContent(): T = content

    /** The content, whether handled or not (as peekContent). */
    val value: T get() = content
}
