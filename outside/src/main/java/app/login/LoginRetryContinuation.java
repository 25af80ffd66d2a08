/*
 * Keeps a service reference, a timestamp, a state word and the last result for a suspended
 * retryLogin call, and re-enters retryLogin with itself when resumed.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginRetryContinuation extends ContinuationImpl {
    public int state;

    public final LoginRepository repository;
    public LoginRepository service;
    public long timestamp;
    public Object result;

    public LoginRetryContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits survive unchanged: a state of 3 turns into 0x80000003.
        this.state |= Integer.MIN_VALUE;
        return this.repository.retryLogin(null, false, 0L, this);
    }
}
