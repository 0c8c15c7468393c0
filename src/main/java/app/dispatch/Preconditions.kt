@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import format.StringFormatter
import alarmui.PhoneFormatter
import android.os.Build
import android.util.Log
import app.util.collections.ClickListener
import app.util.collections.EmptyTypes
import encoding.HexDigits
import serialization.KTypeResult
import serialization.ReflectiveSerializer
import serialization.SerializerRegistry
import java.io.Closeable
import kotlin.reflect.KType
import relay.ResultRelay
import modules.SerializersModule
import modules.SerializersModuleImpl

object Preconditions {
    /**
     * Only called once the index is known to be out of range. With index and size both
     * non-negative it reports index > size; a negative size throws instead of returning a message.
     */
    fun badPositionIndex(index: Int, size: Int, desc: String?): String? {
        if (index < 0) {
            return StringFormatter.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            return StringFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    fun checkArgument(errorMessageArg1: Int, errorMessageTemplate: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(StringFormatter.format(errorMessageTemplate, errorMessageArg1))
        }
    }

    fun checkArgument(errorMessageArg1: Long, expression: Boolean, errorMessageTemplate: String) {
        if (!expression) {
            throw IllegalArgumentException(StringFormatter.format(errorMessageTemplate, errorMessageArg1))
        }
    }

    fun checkArgument(errorMessageTemplate: String, expression: Boolean, errorMessageArg1: Any?) {
        if (!expression) {
            throw IllegalArgumentException(StringFormatter.format(errorMessageTemplate, errorMessageArg1))
        }
    }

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

    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val message = if (index < 0) {
                StringFormatter.format("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                StringFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    fun checkHyphenAt(index: Int, s: String) {
        if (s[index] != '-') {
            throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${s[index]}'")
        }
    }

    fun checkNotNull(reference: Any?, errorMessage: String?) {
        if (reference == null) {
            // A null errorMessage becomes the text "null".
            throw NullPointerException(errorMessage.toString())
        }
    }

    fun checkProvidesNotNull(reference: Any?) {
        if (reference == null) {
            throw NullPointerException(PROVIDES_ERROR_MESSAGE)
        }
    }

    fun checkPositionIndex(index: Int, size: Int) {
        // Unlike checkElementIndex, an index equal to size passes, as a position may sit just past
        // the last element.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
        }
    }

    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // The message reports the first failing check: start, then end, then their order. Example:
        // start 5, end 3, size 10 gives "end index (3) must not be less than start index (5)".
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size)
                    badPositionIndex(start, size, "start index")
                else if (end < 0 || end > size)
                    badPositionIndex(end, size, "end index")
                else
                    StringFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
            )
        }
    }

    fun checkState(errorMessageTemplate: String, expression: Boolean, errorMessageArg: Any?) {
        if (!expression) {
            throw IllegalStateException(StringFormatter.format(errorMessageTemplate, errorMessageArg))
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

    fun closeWithSuppressed(toClose: Closeable?, underThrown: Throwable?) {
        if (toClose != null) {
            if (underThrown == null) {
                // With no earlier failure, a close exception propagates as is.
                toClose.close()
            } else {
                try {
                    toClose.close()
                } catch (throwable: Throwable) {
                    // The close failure is passed with underThrown to PhoneFormatter.addSuppressed
                    // rather than thrown, so it does not replace the original error.
                    PhoneFormatter.addSuppressed(underThrown, throwable)
                }
            }
        }
    }

    fun logDebug(instanceTag: String, message: String, arg: Any?) {
        val tag = tagFor(instanceTag)
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // Formatting runs only when the tag is loggable at DEBUG.
            Log.d(tag, String.format(message, arg))
        }
    }

    fun logError(instanceTag: String, message: String, t: Exception?) {
        val tag = tagFor(instanceTag)
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, t)
        }
    }

    // Each selected byte of value is written as two bytes taken from the lookup table
    fun writeLongBytes(value: Long, bytes: ByteArray, actualWritten: Int, toTake: Int, toWrite: Int)
    {
        // bytes needs 2*(toWrite-toTake) free slots from actualWritten. Only this local copy of
        // the index advances, not the caller's.
        var actualWritten = actualWritten
        var toTake = toTake
        // After these two steps the loop reads from byte 7-toTake down to byte 8-toWrite, counting
        // from the low end, so toWrite-toTake source bytes are written, most significant first.
        // Example: toTake 0 and toWrite 8 write all eight bytes as 16 output bytes; toTake 6 and
        // toWrite 8 write only the lowest two as 4.
        toTake = 7 - toTake

        var toWrite = toWrite
        toWrite = 8 - toWrite

        while (toWrite <= toTake) {
            val longByte: Int = (value ushr (8 * toTake) and 0xFF).toInt()
            val hex = HexDigits.BYTE_TO_HEX[longByte]
            // The high byte of each table entry goes first, then the low byte.
            bytes[actualWritten++] = (hex shr 8).toByte()
            bytes[actualWritten++] = hex.toByte()
            toTake--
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
            // "TRuntime." takes 9 characters, so only the first 14 of tag survive. A 20-character
            // tag yields 29 characters and is cut to 23.
            if (tmpTag.length > 23) tmpTag.substring(0, 23) else tmpTag
        } else {
            "$mainTag.$tag"
        }
    }

    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
        return when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
            LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
            LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
        }
    }

    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

    fun writeNulls(os: Array<Any?>, from: Int, to: Int) {
        // from is inclusive and to exclusive; from >= to changes nothing.
        for (i in from until to) {
            os[i] = null
        }
    }

    // Cached serializers are tried first, then a lookup by class and type arguments
    fun serializerForType(module: SerializersModule, type: KType, failOnMissingTypeArgSerializer: Boolean): KTypeResult<Any>? {
        val rootClass = ResultRelay.classOf(type)
        val nullable = type.isMarkedNullable
        // A star projection has no type, so it is rejected here before any cache is touched.
        val args = type.arguments.map { projection ->
            projection.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${projection.type}")
        }

        if (args.isEmpty()) {
            // The cache is bypassed only when rootClass has a special serializer and the module
            // also holds a contextual one for it, so that contextual registration is found by the
            // lookup below.
            if (!ResultRelay.hasSpecialSerializer(rootClass) || module.getContextual(rootClass, EmptyTypes) == null) {
                val cached = if (nullable) SerializerRegistry.nullableClassCache.get(rootClass) else SerializerRegistry.classCache.get(rootClass)
                if (cached != null) return cached
            }
        } else {
            // The parametrized cache is consulted only for a module that is not open; an open
            // module always goes through the full lookup.
            if (!(module as SerializersModuleImpl).isOpen) {
                val res = if (nullable) SerializerRegistry.nullableParametrizedCache.parametrized(rootClass, args)
                else SerializerRegistry.parametrizedCache.parametrized(rootClass, args)

                // A Failure or null from the cache falls through to the lookup rather than ending
                // it.
                if (res !is Result.Failure && res != null) return res as KTypeResult<Any>
            }
        }

        val serializer = if (args.isEmpty()) {
            // Lookup order is the built-in serializer, then the module's contextual one, then a
            // ReflectiveSerializer when rootClass has a special serializer.
            PhoneFormatter.findBuiltin<Any>(rootClass)
                ?: module.getContextual<Any>(rootClass, EmptyTypes)
                ?: if (ResultRelay.hasSpecialSerializer(rootClass)) { ReflectiveSerializer(rootClass)
                } else { null }
        } else {
            // Null for the type arguments ends the whole lookup with null.
            val serializers = PhoneFormatter.typeArgumentSerializers(module, args, failOnMissingTypeArgSerializer) ?: return null
            PhoneFormatter.findParametrized<Any>(rootClass, serializers, ClickListener(args, 24))
                ?: module.getContextual(rootClass, serializers)
                ?: if (ResultRelay.hasSpecialSerializer(rootClass)) { ReflectiveSerializer(rootClass)
                } else { null }
        }
        serializer?.let {
            return if (nullable) com.bumptech.glide.d.i(it) else it
        }
        return null
    }
}
