/*
 * Holds the saved state of a suspended fetchItems call on the host, with slots for a result list
 * and items; on resume, invokeSuspend records the outcome, flags label, and calls fetchItems again
 * with a null first argument and this object.
 */
package apply.notice;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchItemsContinuation extends ContinuationImpl {
    public final ApplySysMsgHandler host;

    public FetchItemsContinuation(ApplySysMsgHandler host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    public ArrayList resultList;
    public List items;

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.host.fetchItems(null, this);
    }
}
