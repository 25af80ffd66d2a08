package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.thread.util.Preconditions;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

/**
 * Resumption frame for Preconditions.check, keeping the items and iterator alive across
 * suspension.
 */
public final class IteratorContinuation extends ContinuationImpl {
    public Serializable items;
    public Iterator iterator;
    public Object result;
    public int label;

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resume so check picks up this frame with its saved iterator.
        this.label |= Integer.MIN_VALUE;
        return Preconditions.check(null, null, this);
    }
}
