package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for ProfileViewModel.firstStep.
 */
public final class FirstStepContinuation extends ContinuationImpl {
    public ProfileViewModel receiver;
    public Object result;
    public int label;
    public final ProfileViewModel this$0;

    public FirstStepContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume so firstStep reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.firstStep(this);
    }
}
