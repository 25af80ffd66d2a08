/*
 * Keeps the state of handleLeaveRoom across suspensions: the mutex, room id, timeout and attempt
 * count stay in these fields while suspended. On resume, invokeSuspend flags state and calls that
 * method again with this object.
 */
package app.chatroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class FetchContinuation extends ContinuationImpl {
    public final EnterRoomControllerImpl owner;
    public Mutex mutex;
    public EnterRoomControllerImpl controller;
    public long timeout;
    public int attempts;
    public int state;
    public String roomId;
    public Object result;

    public FetchContinuation(EnterRoomControllerImpl controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state marks a resume, following the usual Kotlin continuation convention.
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleLeaveRoom(null, 0, 0L, this);
    }
}
