/*
 * Holds the suspended state of VisitorRepository.refreshVisitorStatus. When resumed, invokeSuspend
 * stores the resumed value in result, flags label and calls refreshVisitorStatus again with
 * itself, so the function continues from the saved step.
 */
package visitor;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LiveDataFetchContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step index that the suspended function saved before suspending.
     */
    public int label;

    public LiveDataFetchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        androidx.lifecycle.LiveData statusData = VisitorRepository.visitorStatus;
        return VisitorRepository.refreshVisitorStatus(this);
    }
}
