/*
 * Adapts the handlers to RxJava's Consumer so they can subscribe to a stream. accept casts the
 * wrapped callback by kind and calls it with each item. Any kind outside 0 to 16 is treated like
 * kinds 4 to 6.
 */
package app.network.callbacks

import io.reactivex.functions.Consumer

// Passes each emitted value or error on unchanged; kind tells which callback type is wrapped.
class RxConsumerAdapter(
    @JvmField val kind: Int,
    @JvmField val callback: Any,
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            // Kinds come in pairs, or a triple, per handler type; for example, kind 9 or 10 casts
            // to GetMyTechTasksHandler, and a mismatched callback throws ClassCastException.
            0, 1 -> (callback as PushSettingsCallback).invoke(t)
            2, 3 -> (callback as GrantAccessHandler).invoke(t)
            4, 5, 6 -> (callback as ApiResponseHandler).invoke(t)
            7, 8 -> (callback as SavePreferencesHandler).invoke(t)
            9, 10 -> (callback as GetMyTechTasksHandler).invoke(t)
            11, 12 -> (callback as GetObjectsHandler).invoke(t)
            13, 14 -> (callback as GetSettingsHandler).invoke(t)
            15, 16 -> (callback as ActuatorResponseHandler).invoke(t)
            else -> (callback as ApiResponseHandler).invoke(t)
        }
    }
}
