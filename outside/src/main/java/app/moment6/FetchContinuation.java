/*
 * Holds the suspended state of DialogHelper.fetch. When the awaited result arrives, invokeSuspend
 * stores it, flags label and calls fetch again with this same object.
 */
package app.moment6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final DialogHelper owner;
    public int label;
    public Object result;

    public FetchContinuation(DialogHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(this);
    }
}
