/*
 * Keeps YiDunTokenManager.requestToken's state, a flag and a Mutex, across a suspension.
 * invokeSuspend saves the result, sets label's high bit, and re-enters requestToken with false and
 * itself.
 */
package app.lock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class TryLockContinuation extends ContinuationImpl {
    public boolean locked;
    public Mutex mutex;
    public Object result;
    public int label;
    public final YiDunTokenManager outer;

    public TryLockContinuation(YiDunTokenManager yiDunTokenManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = yiDunTokenManager;
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.requestToken(false, this);
    }
}
