package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for ProfileViewModel.secondStep.
 */
public final class SecondStepContinuation extends ContinuationImpl {
    public ProfileViewModel receiver;
    public Object result;
    public int label;
    public final ProfileViewModel this$0;

    public SecondStepContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume so secondStep reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.secondStep(this);
    }
}
