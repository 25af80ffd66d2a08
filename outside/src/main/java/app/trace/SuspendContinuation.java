/*
 * Holds state for resuming the suspending UserBehaviorTrace.uploadTraceBehavior call. Each resume
 * stores the incoming result, sets the top bit of label, and calls that method again with null and
 * this continuation.
 */
package app.trace;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        UserBehaviorTrace userBehaviorTrace = UserBehaviorTrace.INSTANCE;
        return userBehaviorTrace.uploadTraceBehavior(null, this);
    }
}
