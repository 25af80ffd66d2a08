/*
 * Keeps YiDunTokenManager.fetchToken's state across a suspension. On resume, invokeSuspend stores
 * the incoming result, sets the high bit of label, and calls fetchToken again with itself so it
 * continues from there.
 */
package app.lock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.crypto.CipherHelper;

public final class AcquireContinuation extends ContinuationImpl {
    public YiDunTokenManager state;
    public CipherHelper mutex;
    public Object result;
    public int label;
    public final YiDunTokenManager outer;

    public AcquireContinuation(YiDunTokenManager yiDunTokenManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = yiDunTokenManager;
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchToken(this);
    }
}
