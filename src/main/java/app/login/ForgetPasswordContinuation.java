/*
 * Holds a mode, a ForgetPasswordReq, an account, a service reference and a timestamp, plus the
 * state word and last result, for a suspended sendForgetPasswordSms call that it re-enters with
 * itself on resume.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.repository.login.data.ForgetPasswordReq;

public final class ForgetPasswordContinuation extends ContinuationImpl {
    public int mode;
    public ForgetPasswordReq request;
    public LoginRepository service;
    public String account;
    public int state;

    public final LoginRepository repository;
    public Object result;
    public long timestamp;

    public ForgetPasswordContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adding only the sign bit leaves the low bits intact: 2 turns into 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.repository.sendForgetPasswordSms(null, null, null, this);
    }
}
