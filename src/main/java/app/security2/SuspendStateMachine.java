/*
 * Suspension frame for SecurityRepository.getRevokeAccountDelayDay: it stores the resumed result
 * and re-enters that method with itself as the continuation.
 */
package app.security2;

public final class SuspendStateMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public final SecurityRepository owner;
    public Object result;

    public SuspendStateMachine(SecurityRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit of stateBits is set on every resume before re-entering the repository
        // method.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.getRevokeAccountDelayDay(this);
    }
}
