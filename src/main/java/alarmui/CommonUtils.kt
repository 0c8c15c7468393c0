package alarmui

import ru.renrador.myalarm.App

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import callbacks.BinaryCallback
import callbacks.UnaryCallback
import cancellation.CancellableWaiter
import cancellation.Jobs
import channels.ChannelProducer
import channels.ProducingCoroutine
import channels.ResumeOnClose
import continuations.InterceptableContinuation
import continuations.RestartableContinuation
import coroutines.EmptyContext
import decoding.ValueDecoder
import durations.DurationScale
import intrinsics.LambdaContinuation
import intrinsics.RestrictedLambdaContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.TypeIntrinsics
import java.util.logging.Level
import phone.PhoneRegionUtil
import ru.renrador.myalarm.R
import serialization.Deserializer
import serialization.PolymorphicTypeSerializer
import serialization.TypeSerializer
import serializerhelpers.BasePolymorphicSerializer
import serializerhelpers.SerializerErrors
import serializermodules.MapSerializerLookup
import tags.NameTag

/**
 * Variant is always 10, so every instance hashes and prints by its subclass's simple name. All
 * instances of one subclass share a hash code, and an anonymous subclass makes the !! throw.
 */
abstract class CommonUtils {
    @JvmField
    val variant: Int = 10

    override fun hashCode(): Int =
        when (variant) {
            10 -> toString().hashCode()
            else -> super.hashCode()
        }

    override fun toString(): String =
        when (variant) {
            10 -> this::class.simpleName!!
            else -> super.toString()
        }

    companion object {
        @Volatile
        @JvmField
        var appCompatDrawableEnabled = true

        @JvmStatic
        suspend fun awaitClose2(
            producer: ChannelProducer,
            block: () -> Any?,
        ) {
            // Only the producer coroutine itself may wait for its own close; any other context
            // fails at once.
            if (coroutineContext[Jobs.KEY] !== producer) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends cancellably until the producer reports that it is closed.
                suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                    @Suppress("UNCHECKED_CAST")
                    val waiter = CancellableWaiter(1, (cont as Continuation<Any?>).interceptContinuation())
                    waiter.initCancellability()
                    (producer as ProducingCoroutine).invokeOnClose(ResumeOnClose(waiter, 0))
                    waiter.getResult()
                }
            } finally {
                // This runs in finally, so block executes after a normal close and also when the
                // wait is cancelled or fails.
                block.invoke()
            }
        }

        @JvmStatic
        fun convertDuration(
            d1: Double,
            sourceUnit: DurationScale,
            targetUnit: DurationScale,
        ): Double {
            val sourceDurationUnit = sourceUnit.timeUnit
            val targetDurationUnit = targetUnit.timeUnit
            // This is how many target units make one source unit. It is zero when the source is
            // the smaller unit, because TimeUnit.convert truncates.
            val oneUnitInNanos = targetDurationUnit.convert(1, sourceDurationUnit)
            if (oneUnitInNanos > 0) {
                // Example: 2.5 seconds to milliseconds gives 1000 here, so the result is 2500.0.
                return d1 * oneUnitInNanos
            }
            // Example: 1500 milliseconds to seconds divides by 1000, giving 1.5 instead of
            // truncating to 1.
            return d1 / sourceDurationUnit.convert(1, targetDurationUnit)
        }

        @JvmStatic
        fun convertLongDuration(
            l: Long,
            sourceUnit: DurationScale,
            targetUnit: DurationScale,
        ): Long {
            // TimeUnit.convert truncates toward zero and clamps overflow to Long.MIN_VALUE or
            // Long.MAX_VALUE. For example, 1999 ms becomes 1 second.
            return targetUnit.timeUnit.convert(l, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun BinaryCallback.createCoroutine(
            continuation: Continuation<Any?>,
            completion: Continuation<Any?>,
        ): Continuation<Any?> =
            when (this) {
                is RestartableContinuation -> (this as RestartableContinuation).create(continuation, completion)
                else -> {
                    val context = completion.context
                    // An empty context gets the restricted lambda variant; any other context gets
                    // the general one.
                    if (context === EmptyContext) {
                        RestrictedLambdaContinuation(this, completion, continuation)
                    } else {
                        LambdaContinuation(completion, context, this, continuation)
                    }
                }
            }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun BasePolymorphicSerializer.findPolymorphicSerializer(
            decoder: ValueDecoder,
            s: String?,
        ): Deserializer<out Any?> {
            val module = decoder.serializersModule
            val baseClass = (this as PolymorphicTypeSerializer).baseClass
            val primitive2sealedClassDescriptor = module as MapSerializerLookup
            val map = primitive2sealedClassDescriptor.polymorphicSerializers[baseClass] as Map<String?, *>?
            val registered = map?.get(s) as? TypeSerializer<*>
            val a =
                if (registered != null) {
                    registered as Deserializer<out Any?>
                } else {
                    val provider = primitive2sealedClassDescriptor.defaultDeserializerProviders[baseClass]
                    val factory =
                        if (TypeIntrinsics.isFunctionOfArity(provider, 1)) provider as UnaryCallback else null
                    factory?.invoke(s) as Deserializer<out Any?>?
                }
            // Throws when neither a registered subtype nor the default provider yields a
            // deserializer.
            return a ?: SerializerErrors.throwSubtypeNotRegistered(s, baseClass)
        }

        /**
         * Returns a if it is non-null, otherwise b; throws only when both are null.
         */
        @JvmStatic
        fun firstNonNull(
            a: Any?,
            b: Any?,
        ): Any =
            a ?: b ?: throw NullPointerException("Both parameters are null")

        @JvmStatic
        fun getPhoneCode(): String {
            val phoneUtil = PhoneRegionUtil.getInstance()
            val context = App.instance.baseContext
            var regionCode: String? = null
            // Falls back from the SIM country to the network country, then to the locale, then to "RU".
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                regionCode = telephonyManager.simCountryIso
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (regionCode == null) {
                try {
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    regionCode = telephonyManager.networkCountryIso
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (regionCode == null) {
                    try {
                        regionCode = context.resources.configuration.locale.country
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (regionCode == null) {
                        regionCode = "RU"
                    }
                }
            }
            // Telephony returns lowercase country ISO codes, so the code is uppercased before the
            // supported-region check.
            regionCode = regionCode!!.uppercase()
            var phoneCode = 0
            // An unsupported region only logs a warning and leaves phoneCode at 0, which yields
            // "+7".
            if (phoneUtil.supportedRegions.contains(regionCode)) {
                // A supported region without metadata throws instead of falling back.
                phoneCode = phoneUtil.getMetadataForRegion(regionCode)?.countryCode
                    ?: throw IllegalArgumentException("Invalid region code: $regionCode")
            } else {
                PhoneRegionUtil.logger.log(Level.WARNING, "Invalid or missing region code ($regionCode) provided.")
            }
            return if (phoneCode == 0) {
                "+7"
            } else {
                "+$phoneCode"
            }
        }

        @JvmStatic
        fun getCompatDrawable(
            context: Context,
            contextGetBase: Context,
            i: Int,
            theme: Resources.Theme?,
        ): Drawable? {
            try {
                if (appCompatDrawableEnabled) {
                    val appContext = if (theme != null) ContextThemeWrapper(contextGetBase, theme) else contextGetBase
                    return AppCompatResources.getDrawable(appContext, i)
                }
            } catch (e: NoClassDefFoundError) {
                // After a NoClassDefFoundError the AppCompat path stays off for the whole process,
                // and later calls go straight to ResourcesCompat.
                appCompatDrawableEnabled = false
            } catch (e: IllegalStateException) {
                // A context from another package is retried with ContextCompat; for the same
                // package the exception is rethrown.
                if (context.packageName != contextGetBase.packageName) {
                    return ContextCompat.getDrawable(contextGetBase, i)
                }
                throw e
            } catch (e: Resources.NotFoundException) {
                // Falls through to the plain resources lookup below.
            }
            val resource = contextGetBase.resources
            // Without an explicit theme, the base context's theme is used.
            val currentTheme = theme ?: contextGetBase.theme
            return ResourcesCompat.getDrawable(resource, i, currentTheme)
        }

        /**
         * Returns the same continuation when it cannot be intercepted.
         */
        @JvmStatic
        fun Continuation<Any?>.interceptContinuation(): Continuation<Any?> =
            (this as? InterceptableContinuation)?.intercepted() ?: this

        @JvmStatic
        fun saveObjectCenterId(id: String) {
            // Nothing is saved while the application context is null. Apply updates memory at once
            // and writes to disk in the background.
            if (App.instance.applicationContext != null) {
                val appContext = App.instance.applicationContext
                val mPrefs = appContext.getSharedPreferences(
                    appContext.resources.getString(R.string.preference_key),
                    Context.MODE_PRIVATE,
                )
                val editor = mPrefs.edit()
                editor.putString("OBJECT_CENTER_ID", id)
                editor.apply()
            }
        }

        @JvmStatic
        fun saveObjectNumber(objectNumber: Int) {
            // Same rules as saveObjectCenterId; readers must use the key "OBJECT_NUMBER".
            if (App.instance.applicationContext != null) {
                val appContext = App.instance.applicationContext
                val mPrefs = appContext.getSharedPreferences(
                    appContext.resources.getString(R.string.preference_key),
                    Context.MODE_PRIVATE,
                )
                val editor = mPrefs.edit()
                editor.putInt("OBJECT_NUMBER", objectNumber)
                editor.apply()
            }
        }

        /**
         * Java reports an empty simple name for anonymous classes.
         */
        @JvmStatic
        fun wrapSimpleName(o: Any): NameTag = NameTag(o.javaClass.simpleName)
    }
}
