/*
 * Base continuation for coroutines limited to an empty context: the constructor rejects a
 * completion continuation that carries any other context, and getContext always reports the empty
 * one.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedSuspendLambda extends BaseContinuationImpl {
    public RestrictedSuspendLambda(Continuation continuation) {
        super(continuation);
        // A null continuation is accepted.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
