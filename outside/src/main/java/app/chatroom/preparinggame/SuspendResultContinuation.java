/*
 * Carries the state and last result of a suspended fetchRecommendGames call and, when resumed,
 * passes itself back into that static method.
 */
package app.chatroom.preparinggame;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public int state;

    public final GameMatchRecommendComponent repository;
    public GameMatchRecommendComponent source;
    public Object result;

    public SuspendResultContinuation(GameMatchRecommendComponent GameMatchRecommendComponent, ContinuationImpl continuation) {
        super(continuation);
        this.repository = GameMatchRecommendComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and leaves the low bits as they were, so a state of 1 becomes
        // 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return GameMatchRecommendComponent.fetchRecommendGames(this.repository, this);
    }
}
