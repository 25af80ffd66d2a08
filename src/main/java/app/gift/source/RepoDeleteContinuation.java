/*
 * Saved state for a suspended TopicPageDataSource.loadLatestTopics call. When resumed, it keeps
 * the result, flags the state and calls loadLatestTopics again with itself as the continuation.
 */
package app.gift.source;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoDeleteContinuation extends ContinuationImpl {
    public TopicPageDataSource cachedRepository;
    public Long id;
    public Object result;

    public final TopicPageDataSource repository;
    public int state;
    public RepoDeleteContinuation(TopicPageDataSource topicPageDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.repository = topicPageDataSource;
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption. The lower bits still hold the step to
        // continue from.
        this.state |= Integer.MIN_VALUE;
        return this.repository.loadLatestTopics(null, this);
    }
}
