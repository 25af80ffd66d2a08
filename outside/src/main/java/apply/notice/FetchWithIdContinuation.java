/*
 * Holds the saved state of a suspended fetchWithId call; on resume, invokeSuspend stores the
 * outcome, flags label, and calls fetchWithId again on the host with an id of 0 and this object.
 */
package apply.notice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchWithIdContinuation extends ContinuationImpl {
    public ApplySysMsgHandler context;
    public final ApplySysMsgHandler host;

    public FetchWithIdContinuation(ApplySysMsgHandler host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.host.fetchWithId(0L, this);
    }
}
