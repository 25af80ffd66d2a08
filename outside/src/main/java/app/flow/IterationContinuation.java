package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of ProfileViewModel.transform between resumptions.
 */
public final class IterationContinuation extends ContinuationImpl {
    public ProfileViewModel receiver;
    public Object value;
    public Object secondValue;
    public Object result;
    public int label;
    public final ProfileViewModel this$0;

    public IterationContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so transform reuses it instead of
        // allocating a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.transform(null, null, this);
    }
}
