package app.network.callbacks

import io.reactivex.functions.Consumer

/** Forwards each value an Rx Consumer receives to a (Any?) -> Any?. */
internal class ConsumerDispatcher(
    private val target: (Any?) -> Any?,
) : Consumer<Any> {
    /** The kind of the merged lambda that built it; the target alone decides what runs. */
    constructor(kind: Int, target: (Any?) -> Any?) : this(target)

    override fun accept(value: Any) {
        // The value invoke returns is discarded, since Consumer.accept returns nothing.
        target.invoke(value)
    }
}
