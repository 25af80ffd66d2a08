/*
 * Saved coroutine state for DefaultResizeMode.resize. On resumption, invokeSuspend stores the
 * result and sets label's top bit, which resize can test to tell a resumption from a first call.
 * It then re-enters resize with this object.
 */
package app.im.action;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.resize.DefaultResizeMode;

public final class RoomSuspendContinuation extends ContinuationImpl {
    public final DefaultResizeMode owner;
    public Object result;
    public int label;

    public RoomSuspendContinuation(DefaultResizeMode defaultResizeMode, ContinuationImpl continuation) {
        super(continuation);
        this.owner = defaultResizeMode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        DefaultResizeMode defaultResizeMode = this.owner;
        return defaultResizeMode.resize(this);
    }
}
