/*
 * Continuation for GiftManager.sendGift: invokeSuspend stores the resumed result, sets label's top
 * bit, and calls sendGift again with this object; savedValue is not touched here.
 */
package app.gift;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdContinuation extends ContinuationImpl {
    public long savedValue;
    public Object result;
    public int label;
    public final GiftManager giftManager;

    public ThirdContinuation(GiftManager giftManager, ContinuationImpl continuation) {
        super(continuation);
        this.giftManager = giftManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.giftManager.sendGift(0L, 0L, null, 0, null, 0, false, this);
    }
}
