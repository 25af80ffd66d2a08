/*
 * Carries MomentPublishWorker.reportProgress across a suspension. The caller's continuation goes
 * to super, and the finished result flows on to it. On each resume, invokeSuspend stores the
 * result, flags label and re-enters reportProgress with two zeros and itself.
 */
package app.moment6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.vgo.module.moment.post.MomentPublishWorker;

public final class MomentPublishStepContinuation extends ContinuationImpl {
    /**
     * The int, worker and time fields are public slots that nothing in this class reads or writes.
     */
    public int current;
    public int total;
    public int percent;
    public int lastPercent;
    public int step;
    public MomentPublishWorker worker;
    public long lastUpdate;
    public final MomentPublishWorker owner;
    public int label;
    public Object result;

    public MomentPublishStepContinuation(MomentPublishWorker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int jitter = MomentPublishWorker.randomJitter;
        return owner.reportProgress(0, 0, this);
    }
}
