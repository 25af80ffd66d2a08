/*
 * Resumption object for ImLoginManager.getUserSig2: on resume it stores the result, sets the sign
 * bit of label and re-enters getUserSig2 with itself.
 */
package app.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImLoginManager owner;

    public StateContinuation(ImLoginManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getUserSig2(this);
    }
}
