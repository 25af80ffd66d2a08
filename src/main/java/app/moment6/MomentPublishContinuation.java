/*
 * Carries MomentPublishWorker.doWork across a suspension. On each resume it stores the result,
 * sets the sign bit of label and calls doWork again with itself.
 */
package app.moment6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.vgo.module.moment.post.MomentPublishPayload;
import com.telvilia.vgo.module.moment.post.MomentPublishWorker;

public final class MomentPublishContinuation extends ContinuationImpl {
    /**
     * worker and payload are public slots that nothing in this class sets.
     */
    public MomentPublishWorker worker;
    public MomentPublishPayload payload;
    public int label;
    public final MomentPublishWorker owner;
    public Object result;

    public MomentPublishContinuation(MomentPublishWorker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}
