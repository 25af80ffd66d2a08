/*
 * Holds the suspended state for SearchPagingSource.load. On resumption it stores the result, sets
 * the sign bit of label, and calls load again, passing itself.
 */
package app.friend.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FriendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SearchPagingSource owner;

    public FriendContinuation(SearchPagingSource searchUserDataSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = searchUserDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
