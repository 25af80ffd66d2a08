/*
 * Continuation state for fetchRegionConfig: on resume it stores the result, sets the top bit of
 * label and re-enters fetchRegionConfig with false and itself.
 */
package app.explore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final ExploreRepository outer;
    public int label;
    public Object result;

    public ResultContinuation(ExploreRepository exploreRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = exploreRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set high bit lets fetchRegionConfig tell a resumed call from a fresh one.
        this.label |= 0x80000000;
        return this.outer.fetchRegionConfig(false, this);
    }
}
