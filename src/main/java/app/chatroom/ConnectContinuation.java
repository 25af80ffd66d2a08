/*
 * Keeps the state of leaveRoomIfNeeded$vgo across suspensions; on resume invokeSuspend flags state
 * and calls that method again with this object.
 */
package app.chatroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public final EnterRoomControllerImpl owner;
    public EnterRoomControllerImpl controller;
    public Object result;
    public int state;

    public ConnectContinuation(EnterRoomControllerImpl controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state marks a resume, following the usual Kotlin continuation convention.
        this.state |= Integer.MIN_VALUE;
        return this.owner.leaveRoomIfNeeded$vgo(null, 0,0L,  this);
    }
}
