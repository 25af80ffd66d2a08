/*
 * Continuation for GameSudCodeFetcher.fetchGameDefinitions. It stores the value it is resumed with
 * and calls that method again with itself, so the method continues from where it suspended.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public final GameSudCodeFetcher owner;
    public Object result;
    /**
     * The low bits record where fetchGameDefinitions suspended, and the method reads them when it
     * is called again.
     */
    public int state;

    public StepOneContinuation(GameSudCodeFetcher owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed from this continuation
        state |= Integer.MIN_VALUE;
        return owner.fetchGameDefinitions(this);
    }
}
