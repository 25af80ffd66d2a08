/*
 * Resumption frame for BlacklistRepository.addBlacklist. When the awaited work finishes,
 * invokeSuspend stores the outcome and calls addBlacklist again with this frame, so the method can
 * carry on from where it paused.
 */
package app.blacklist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateOneContinuation extends ContinuationImpl {
    public final BlacklistRepository owner;
    public int label;
    public BlacklistRepository state;
    public Object result;

    public StateOneContinuation(BlacklistRepository blacklistRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = blacklistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as a resumption, so the re-entered method can tell
        // it apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addBlacklist(0L, this);
    }
}
