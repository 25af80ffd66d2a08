package app.security2;

import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq;

/**
 * Continuation for resetPasswordByForget; password and request hold values that must survive a
 * suspension.
 */
public final class UpdatePasswordContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String password;
    public UpdatePasswordReq request;
    public int stateBits;
    public final SecurityRepository owner;
    public Object result;

    public UpdatePasswordContinuation(SecurityRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.stateBits |= Integer.MIN_VALUE;
        // resetPasswordByForget suspends only on its request and returns that request's result, so
        // the resumed frame hands the result on.
        kotlin.ResultKt.throwOnFailure(o);
        return o;
    }
}
