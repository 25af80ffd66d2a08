/*
 * Holds an UpdatePasswordReq, a token, a state word and the last result while updatePassword is
 * suspended, then passes itself back to that method on resume.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq;

public final class UpdatePasswordContinuation extends ContinuationImpl {
    public int state;

    public final LoginRepository repository;
    public UpdatePasswordReq request;
    public String token;
    public Object result;

    public UpdatePasswordContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        // Links this record to the caller's continuation, which receives the final outcome once
        // updatePassword completes.
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.updatePassword(null, null, null, null, this);
    }
}
