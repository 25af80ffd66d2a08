/*
 * Resumes SelectState.selectSuspend. On resume it stores the incoming result, sets the sign bit of
 * label, and calls selectSuspend again with this same frame.
 */
package select;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public SelectState current;
    public final SelectState selectState;
    public Object result;

    public int label;

    public FlowContinuation(SelectState selectState, ContinuationImpl completion) {
        super(completion);
        this.selectState = selectState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.selectState.selectSuspend(this);
    }
}
