/*
 * Holds the suspended state of ChainSource.load; resuming stores the delivered value in result and
 * re-enters load with this continuation.
 */
package app.chain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChainSource owner;

    public ChainContinuation(ChainSource sQSBannerDataSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = sQSBannerDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        // Resumes load with 0 as its first argument.
        return this.owner.load(0, this);
    }
}
