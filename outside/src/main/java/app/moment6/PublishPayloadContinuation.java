/*
 * Carries DialogHelper.publish across a suspension. On resume, invokeSuspend saves the result,
 * sets the sign bit of label while keeping its low bits, and restarts publish with this object.
 */
package app.moment6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.vgo.module.moment.post.MomentPublishPayload;

import kotlinx.coroutines.sync.Mutex;

public final class PublishPayloadContinuation extends ContinuationImpl {
    public boolean flag;
    public long timestamp;
    public Mutex lock;
    public int label;
    public final DialogHelper owner;
    public MomentPublishPayload payload;
    public Object result;

    public PublishPayloadContinuation(DialogHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume passes 0L and false. Nothing here sets flag, timestamp, lock or payload.
        return owner.publish(0L, this, false);
    }
}
