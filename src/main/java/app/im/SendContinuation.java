/*
 * Resumption object for a suspended ImLoginManager.loginIm call: on resume it records the result,
 * sets the sign bit of label and calls loginIm again with null for both other arguments and itself
 * as continuation.
 */
package app.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.net.request.entity.SimpleResultCallback;

public final class SendContinuation extends ContinuationImpl {
    public ImLoginManager manager;
    public String key;
    public SimpleResultCallback callback;
    public Object result;
    public int label;
    public final ImLoginManager owner;

    public SendContinuation(ImLoginManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginIm(null, null, this);
    }
}
