/*
 * Holds the saved state of a suspended saveMessages call on the host; on resume, invokeSuspend
 * stores the outcome, flags label, and calls saveMessages again with a null message list and this
 * object.
 */
package apply.notice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchDataContinuation extends ContinuationImpl {
    public ApplySysMsgHandler context;
    public final ApplySysMsgHandler host;

    public FetchDataContinuation(ApplySysMsgHandler host, ContinuationImpl continuation) {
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
        return this.host.saveMessages((java.util.ArrayList<com.telvilia.appbase.repository.apply.proto.ApplySysMsg>) null, this);
    }
}
