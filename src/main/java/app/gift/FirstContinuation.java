/*
 * Continuation for GiftManager.fetchReceivedGiftSummaries: invokeSuspend stores the resumed
 * result, sets label's top bit, and calls the method again with this object.
 */
package app.gift;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GiftManager giftManager;

    public FirstContinuation(GiftManager giftManager, ContinuationImpl continuation) {
        super(continuation);
        this.giftManager = giftManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.giftManager.fetchReceivedGiftSummaries(0, 0L, this);
    }
}
