package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.step.Step;

/**
 * Keeps the saved state and current Step while ProfileViewModel.loadStep is suspended.
 */
public final class ProcessContinuation extends ContinuationImpl {
    public Object savedState;
    public ProfileViewModel receiver;
    public Step step;
    public Object result;
    public int label;
    public final ProfileViewModel this$0;

    public ProcessContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // loadStep is static, so the owning view model is passed explicitly.
        return ProfileViewModel.loadStep(this.this$0, null, this);
    }
}
