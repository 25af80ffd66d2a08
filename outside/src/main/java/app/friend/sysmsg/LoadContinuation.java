/*
 * Keeps the suspension state of FriendSysMsgManager.load: the last result, the step label and a
 * manager slot. On resume, invokeSuspend saves the result, sets label's sign bit and re-enters
 * load with itself.
 */
package app.friend.sysmsg;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FriendSysMsgManager owner;
    public FriendSysMsgManager stored;

    public LoadContinuation(FriendSysMsgManager owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
