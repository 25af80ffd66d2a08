/*
 * Resumption frame for BlacklistRepository.loadUserBlackList. It records the result handed back
 * and calls the loader again with itself; unlike its siblings, it keeps no saved repository field.
 */
package app.blacklist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateTwoContinuation extends ContinuationImpl {
    public final BlacklistRepository owner;
    public int label;
    public Object result;

    public StateTwoContinuation(BlacklistRepository blacklistRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = blacklistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered loader that this is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadUserBlackList(this);
    }
}
