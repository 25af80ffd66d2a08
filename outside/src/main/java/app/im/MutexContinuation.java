/*
 * Resumption object for a suspended ImLoginManager.acquireLock call: on resume it records the
 * result, sets the sign bit of label and calls acquireLock again with itself as the continuation.
 */
package app.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {
    public ImLoginManager manager;
    public Mutex lock;
    public Object result;
    public final ImLoginManager owner;
    public int label;

    public MutexContinuation(ImLoginManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ImLoginManager.acquireLock(this.owner, this);
    }
}
