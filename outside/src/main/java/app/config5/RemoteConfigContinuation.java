/*
 * Carries the suspended state of PrinoLiaFragment.c, including a stored value and a Mutex, across
 * suspensions; invokeSuspend stores the resumed result, sets the sign bit of labelBits and calls c
 * again with this same object.
 */
package app.config5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class RemoteConfigContinuation extends ContinuationImpl {
    public final PrinoLiaFragment fragment;
    public Object savedValue;
    public Mutex mutex;
    public Object result;
    public int labelBits;

    public RemoteConfigContinuation(PrinoLiaFragment fragment, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return this.fragment.c(this);
    }
}
