/*
 * Keeps the state of checkRoomLeftTimeout across suspensions: the token, mutex and last result are
 * held here. On resume, invokeSuspend flags state and calls that method again with this object.
 */
package app.chatroom;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ReconnectContinuation extends ContinuationImpl {
    public final EnterRoomControllerImpl owner;
    public Object token;
    public Object result;
    public Mutex mutex;
    public int state;

    public ReconnectContinuation(EnterRoomControllerImpl controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state marks a resume, following the usual Kotlin continuation convention.
        this.state |= Integer.MIN_VALUE;
        return this.owner.checkRoomLeftTimeout(this);
    }
}
