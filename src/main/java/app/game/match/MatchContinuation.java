/*
 * Carries the suspended state of MatchGameRoomController.cancelMatchGameRoom; on resume it stores
 * the result, sets the sign bit of labelBits and calls that method again with two zeros and
 * itself.
 */
package app.game.match;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class MatchContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;

    public MatchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return MatchGameRoomController.cancelMatchGameRoom(0, 0, this);
    }
}
