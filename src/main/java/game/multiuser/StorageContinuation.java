/*
 * Keeps the suspended state of MatchMultipleUserGameManager.match: each resumption records the
 * delivered value, flags stateBits and calls match again with 0 and itself.
 */
package game.multiuser;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StorageContinuation extends ContinuationImpl{
    public final MatchMultipleUserGameManager owner;
    public Object result;
    public int stateBits;
    /**
     * label and state are left for match to set and read across suspensions; nothing here touches
     * them.
     */
    public int label;
    public MatchMultipleUserGameManager state;

    public StorageContinuation(MatchMultipleUserGameManager matchMultipleUserGameManager, ContinuationImpl continuation){
        super(continuation);
        owner = matchMultipleUserGameManager;
    }

    @Override
    public final Object invokeSuspend(Object obj){
        result = obj;
        // Flags the call as a resumption for the state machine.
        stateBits = stateBits | 0x80000000;
        return owner.match(0, this);
    }
}
