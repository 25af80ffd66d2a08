/*
 * Saved state for a suspended MomentListPageDataSource.fetchMoments call. When resumed, it stores
 * the result, flags the state and calls fetchMoments again with itself as the continuation.
 */
package app.gift.source;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceLoadContinuation extends ContinuationImpl {
    public MomentListPageDataSource cachedRepository;
    public Long id;
    public Object result;

    public final MomentListPageDataSource repository;
    public int state;
    public SourceLoadContinuation(MomentListPageDataSource momentListPageDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.repository = momentListPageDataSource;
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, while the lower bits keep the step to continue
        // from.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchMoments(null, 0L, 0, this);
    }
}
