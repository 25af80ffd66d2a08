/*
 * Kotlin coroutine continuation for RoomListPageDataSource.load. When resumed, it stores the
 * result and calls load again with itself, passing null as the first argument. The other fields
 * stay with this object between calls.
 */
package app.roomlist.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final RoomListPageDataSource owner;
    public int tempIndex;
    public RoomListPageDataSource tempOwner;

    public ResumeContinuation(RoomListPageDataSource aOwner, ContinuationImpl aNext) {
        super(aNext);
        owner = aOwner;
    }

    @Override
    public final Object invokeSuspend(Object aResult) {
        result = aResult;
        // marks the call as resumed
        state |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
