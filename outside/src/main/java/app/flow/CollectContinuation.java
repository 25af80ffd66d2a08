package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Keeps the iterator, current element and fragment across suspensions of collectItems.
 */
public final class CollectContinuation extends ContinuationImpl {
    public ProfileViewModel receiver;
    public Object element;
    public Object current;
    public MomentPreviewFragment fragment;
    public Object value;
    public int label;
    public final ProfileViewModel this$0;
    public Serializable items;
    public Iterator iterator;

    public CollectContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored in value, not in a result field as in the sibling frames.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectItems(this);
    }
}
