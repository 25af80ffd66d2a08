/*
 * Saved state for a suspended TopicPageDataSource.loadHotTopics call. When resumed, it stores the
 * result, flags the state and calls loadHotTopics again with itself as the continuation.
 */
package app.gift.source;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoSaveContinuation extends ContinuationImpl {
    public TopicPageDataSource cachedRepository;

    public final TopicPageDataSource repository;
    public Object result;
    public int state;
    public int type;
    public RepoSaveContinuation(TopicPageDataSource topicPageDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.repository = topicPageDataSource;
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this entry as a resumption rather than a fresh call. The
        // lower bits keep the step to continue from.
        this.state |= Integer.MIN_VALUE;
        return TopicPageDataSource.loadHotTopics(this.repository, 0, null, this);
    }
}
