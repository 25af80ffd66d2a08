package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Resumption frame for CaptchaCallback.emit.
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaptchaCallback this$0;

    public EmitContinuation(CaptchaCallback captchaCallback, Continuation continuation) {
        super(continuation);
        this.this$0 = captchaCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit signals emit that it is resuming with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
