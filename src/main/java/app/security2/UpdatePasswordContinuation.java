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
        // The null arguments rely on the owner reading its inputs from this continuation once the
        // sign bit is set.
        return this.owner.resetPasswordByForget(null, null, null, this);
    }
}
