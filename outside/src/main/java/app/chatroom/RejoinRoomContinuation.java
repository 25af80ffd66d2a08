/*
 * Keeps the suspended state of EnterRoomControllerImpl.abortJoinAfterApiSuccess across
 * suspensions: the room id, callback, result holder and flags live in these fields, and
 * invokeSuspend re-enters that method with this object on resume.
 */
package app.chatroom;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.net.error.ApiSuccess;

public final class RejoinRoomContinuation extends ContinuationImpl {
    public final EnterRoomControllerImpl owner;
    public boolean isInit;
    public int resultState;
    public EnterRoomControllerImpl controller;
    public String roomId;
    public Function2 callback;
    public ApiSuccess resultHolder;
    public Object result;

    public RejoinRoomContinuation(EnterRoomControllerImpl controller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of resultState is set on every resume, following the usual Kotlin
        // continuation convention, so the re-entered method can tell a resume from a first call.
        this.resultState |= Integer.MIN_VALUE;
        return EnterRoomControllerImpl.abortJoinAfterApiSuccess(this.owner, null,  null,  false,  null,  this);
    }
}
