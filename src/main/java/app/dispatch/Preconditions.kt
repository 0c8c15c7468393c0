/*
 * Formats and throws precondition failures for arguments, indexes, state and nulls, and also
 * closes resources without hiding an earlier error, writes tag-prefixed log lines, builds Lazy
 * values and clears array ranges. The index checks build their messages through badPositionIndex,
 * and both log helpers get their tag from tagFor. The file-level suppression lets createLazy refer
 * to the Kotlin standard library's internal Lazy implementations. Each check formats its message
 * only when it is about to throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.os.Build
import android.util.Log
import java.io.Closeable
import kotlin.reflect.KType

object Preconditions {
    /**
     * Callers invoke this only after the index is known to be out of range, so the last branch
     * does not check again that index exceeds size. For example, index 5, size 3 and desc "index"
     * give "index (5) must not be greater than size (3)". A negative size throws instead of
     * returning a message, and null is never returned.
     */
    fun badPositionIndex(index: Int, size: Int, desc: String?): String? {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            return String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /**
     * These overloads take their arguments in different orders and types, and each fills a
     * template holding exactly one placeholder.
     */
    fun checkArgument(errorMessageArg1: Int, errorMessageTemplate: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArg1))
        }
    }

    fun checkArgument(errorMessageArg1: Long, expression: Boolean, errorMessageTemplate: String) {
        if (!expression) {
            throw IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArg1))
        }
    }

    fun checkArgument(errorMessageTemplate: String, expression: Boolean, errorMessageArg1: Any?) {
        if (!expression) {
            throw IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArg1))
        }
    }

    /**
     * Throws with no message at all.
     */
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    fun checkArgument(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Valid indexes run from 0 to size minus one, so index 3 with size 3 fails here, although
     * checkPositionIndex would accept it. A negative size is reported only when index is not
     * negative: index 0 with size -1 throws IllegalArgumentException rather than
     * IndexOutOfBoundsException.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val message = if (index < 0) {
                String.format("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                String.format("%s (%s) must be less than size (%s)", "index", index, size)
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    fun checkHyphenAt(index: Int, s: String) {
        // An index outside s throws StringIndexOutOfBoundsException from the lookup before the
        // hyphen is compared.
        if (s[index] != '-') {
            throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${s[index]}'")
        }
    }

    fun checkNotNull(reference: Any?, errorMessage: String?) {
        if (reference == null) {
            // A null errorMessage gives the literal message "null" through Kotlin's nullable
            // toString.
            throw NullPointerException(errorMessage.toString())
        }
    }

    fun checkProvidesNotNull(reference: Any?) {
        if (reference == null) {
            throw NullPointerException(PROVIDES_ERROR_MESSAGE)
        }
    }

    /**
     * Allows index equal to size, which is the position just after the last element.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
        }
    }

    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // For start 2, end 1 and size 5, both bounds are in range, so the message reads "end index
        // (1) must not be less than start index (2)". For start 6, the start index is reported
        // first.
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size)
                    badPositionIndex(start, size, "start index")
                else if (end < 0 || end > size)
                    badPositionIndex(end, size, "end index")
                else
                    String.format("end index (%s) must not be less than start index (%s)", end, start)
            )
        }
    }

    fun checkState(errorMessageTemplate: String, expression: Boolean, errorMessageArg: Any?) {
        if (!expression) {
            throw IllegalStateException(String.format(errorMessageTemplate, errorMessageArg))
        }
    }

    fun checkState(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    fun checkState(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    private val PROVIDES_ERROR_MESSAGE = "Cannot return null from a non-@Nullable @Provides method"

    /**
     * A null toClose does nothing. With no earlier error, an exception from close propagates to
     * the caller.
     */
    fun closeWithSuppressed(toClose: Closeable?, underThrown: Throwable?) {
        if (toClose != null) {
            if (underThrown == null) {
                toClose.close()
            } else {
                try {
                    toClose.close()
                } catch (throwable: Throwable) {
                    // The close failure is added to underThrown as suppressed
                    // rather than thrown, so it does not replace the original error.
                    underThrown.addSuppressed(throwable)
                }
            }
        }
    }

    fun logDebug(instanceTag: String, message: String, arg: Any?) {
        val tag = tagFor(instanceTag)
        // The message is formatted only when the tag is loggable at DEBUG.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, arg))
        }
    }

    fun logError(instanceTag: String, message: String, t: Exception?) {
        val tag = tagFor(instanceTag)
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, t)
        }
    }

    var enabled: Boolean = false

    var logPrefix: String? = null
    var logTag: String? = null

    fun tagFor(tag: String): String {
        val mainTag = "TRuntime"
        return if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 the tag is cut to 23 characters
            val tmpTag = mainTag + "." + tag
            // For example, "TRuntime.NetworkDispatcher" has 26 characters and becomes
            // "TRuntime.NetworkDispatc".
            if (tmpTag.length > 23) tmpTag.substring(0, 23) else tmpTag
        } else {
            "$mainTag.$tag"
        }
    }

    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
        // The when covers every enum constant, so it needs no else branch. SYNCHRONIZED locks
        // during initialization, PUBLICATION may run the initializer more than once but keeps the
        // first value, and NONE does no synchronization.
        return when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
            LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
            LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
        }
    }

    /**
     * Returns the lock-based implementation, just as createLazy does with SYNCHRONIZED.
     */
    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

    /**
     * from is inclusive and to is exclusive, so from at or above to clears nothing. An index
     * outside os throws ArrayIndexOutOfBoundsException.
     */
    fun writeNulls(os: Array<Any?>, from: Int, to: Int) {
        for (i in from until to) {
            os[i] = null
        }
    }
}
