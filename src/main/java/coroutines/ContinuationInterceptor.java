package coroutines;

import F1.f;

import kotlin.coroutines.Continuation;

/**
 * Intercepts continuations.
 */
public interface ContinuationInterceptor extends f {

    /**
     * Return continuation that intercepts the normal continuation.
     */
    Continuation interceptContinuation(Continuation continuation);

    /**
     * Invoked for the continuation instance returned by {@link #interceptContinuation}.
     */
    void releaseInterceptedContinuation(Continuation continuation);
}
