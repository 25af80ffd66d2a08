/*
 * Holds two LoginReq fields, a service reference, a state word and the last result for a suspended
 * login call, and on resume hands itself back to the repository's login.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.repository.login.data.LoginReq;

public final class LoginContinuation extends ContinuationImpl {
    public LoginRepository service;
    public int state;
    public LoginReq retryRequest;
    public LoginReq request;

    public final LoginRepository repository;
    public Object result;

    public LoginContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits are kept and the sign bit is added, so 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.repository.login(null, null, this);
    }
}
