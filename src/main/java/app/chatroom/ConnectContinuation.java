package app.chatroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for the conditional leave step.
 */
public final class ConnectContinuation extends ContinuationImpl {
    public final EnterRoomController2 owner;
    public EnterRoomController2 controller;
    public Object result;
    public int state;

    public ConnectContinuation(EnterRoomController2 controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this as a resumption for the leave function.
        this.state |= Integer.MIN_VALUE;
        return EnterRoomController2.leaveRoomIfNeeded(this.owner, null, 0,0L,  this);
    }
}
