/*
 * Continuation for GiftManager.loadGiftList: invokeSuspend stores the resumed result, sets label's
 * top bit, and calls loadGiftList again, passing this object as its continuation.
 */
package app.gift;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GiftManager giftManager;

    public SecondContinuation(GiftManager giftManager, ContinuationImpl continuation) {
        super(continuation);
        this.giftManager = giftManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.giftManager.loadGiftList(this);
    }
}
