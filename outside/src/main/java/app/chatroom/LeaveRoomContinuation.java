/*
 * Keeps the suspended state of EnterRoomControllerImpl.waitUntilLeft between suspensions: the
 * fields hold the token, controller, mutex and last result, and invokeSuspend re-enters that
 * method with this object when the coroutine resumes.
 */
package app.chatroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LeaveRoomContinuation extends ContinuationImpl {
    public final EnterRoomControllerImpl owner;
    public Object token;
    public EnterRoomControllerImpl controller;
    public Mutex mutex;
    public Object result;
    public int state;

    public LeaveRoomContinuation(EnterRoomControllerImpl controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of state marks this object as a resumed continuation, following the
        // usual Kotlin continuation convention, before control goes back into waitUntilLeft.
        this.state |= Integer.MIN_VALUE;
        return EnterRoomControllerImpl.waitUntilLeft(this.owner, null,  this);
    }
}
