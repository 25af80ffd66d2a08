/*
 * Holds the suspended state of a coroutine call on GiftFileStore; each resumption stores the
 * result and re-enters that store's b method.
 */
package app.config5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupContinuation extends ContinuationImpl {
    public final GiftFileStore store;
    public GiftFileStore group;
    public Object result;
    public int labelBits;

    public GroupContinuation(GiftFileStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resumption rather than a fresh call.
        this.labelBits |= 0x80000000;
        // Passing this continuation back lets b resume from its saved label and fields instead of
        // starting over.
        return this.store.b(this);
    }
}
