package app.chatroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Continuation state for waiting until the room has been left.
 */
public final class LeaveRoomContinuation extends ContinuationImpl {
    public final EnterRoomController2 owner;
    public Object token;
    public EnterRoomController2 controller;
    public Mutex mutex;
    public Object result;
    public int state;

    public LeaveRoomContinuation(EnterRoomController2 controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumed call to the waiting function.
        this.state |= Integer.MIN_VALUE;
        return EnterRoomController2.waitUntilLeft(this.owner, null,  this);
    }
}
