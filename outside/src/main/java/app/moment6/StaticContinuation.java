/*
 * Keeps the state of the static DialogHelper.await between suspensions. On resume it stores the
 * result, flags label and calls await again.
 */
package app.moment6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import flowstate.StateHolder;

import kotlin.coroutines.Continuation;

public final class StaticContinuation extends ContinuationImpl {
    public DialogHelper provider;
    public int label;
    public Object result;
    public int input;
    public long timestamp;
    public StateHolder wireDirectory;

    /**
     * Unlike the other continuations, it keeps no owner: await is static and gets only a null
     * argument and this object.
     */
    public StaticContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        DialogHelper instance = DialogHelper.INSTANCE;
        return DialogHelper.await(null, this);
    }
}
