/*
 * Saved coroutine state for SysIMActionHandler.handle, with fields for the IM message, the system
 * action message and a handler that outlive a suspension. On resumption, invokeSuspend records the
 * result and sets label's top bit. It then calls handle again with null for both middle arguments
 * and this continuation.
 */
package app.im.action;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.repository.imaction.SysIMActionMsg;
import com.tencent.imsdk.v2.V2TIMMessage;

public final class SysIMActionContinuation extends ContinuationImpl {
    public V2TIMMessage imMessage;
    public SysIMActionHandler parentState;
    public final SysIMActionHandler owner;
    public SysIMActionMsg sysMsg;
    public Object result;
    public int label;

    public SysIMActionContinuation(SysIMActionHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SysIMActionHandler.handle(this.owner, null, null, this);
    }
}
