/*
 * Carries the suspension state of FriendSysMsgManager.deleteByTimestamp between resumes, with
 * fields for the result, the step label and a manager. Resuming saves the result, sets label's
 * sign bit and calls deleteByTimestamp again with 0L and this object.
 */
package app.friend.sysmsg;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteByTimestampContinuation extends ContinuationImpl {
    public FriendSysMsgManager receiver;
    public Object result;
    public int label;
    public final FriendSysMsgManager owner;

    public DeleteByTimestampContinuation(final FriendSysMsgManager owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteByTimestamp(0L, this);
    }
}
