package app.network.callbacks

import app.core.ResultCallback
import io.reactivex.functions.Consumer

/** Forwards each value an Rx Consumer receives to a ResultCallback. */
internal class ConsumerDispatcher(
    private val target: ResultCallback,
) : Consumer<Any> {
    override fun accept(value: Any) {
        // The value invoke returns is discarded, since Consumer.accept returns nothing.
        target.invoke(value)
    }
}
