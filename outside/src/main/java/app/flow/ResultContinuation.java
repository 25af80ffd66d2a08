package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps two partial results while combineResults is suspended.
 */
public final class ResultContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object result;
    public int label;
    public final ProfileViewModel this$0;

    public ResultContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume so combineResults reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.combineResults(this);
    }
}
