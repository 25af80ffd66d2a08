/*
 * Resumption frame for BlacklistRepository.removeBlacklist. It keeps the repository, a label and
 * the delivered result, then calls removeBlacklist again with itself when the paused work
 * completes.
 */
package app.blacklist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateThreeContinuation extends ContinuationImpl {
    public final BlacklistRepository owner;
    public int label;
    public BlacklistRepository state;
    public Object result;

    public StateThreeContinuation(BlacklistRepository blacklistRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = blacklistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the frame as resumed before the method is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeBlacklist(0L, this);
    }
}
