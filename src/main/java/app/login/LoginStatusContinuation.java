/*
 * Keeps a mode, a service reference, a timestamp, a state word and the last result for a suspended
 * sendChangeBindSms call, and re-enters that method with itself on resume.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginStatusContinuation extends ContinuationImpl {
    public int mode;
    public LoginRepository service;
    public int state;

    public final LoginRepository repository;
    public Object result;
    public long timestamp;

    public LoginStatusContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added; a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.repository.sendChangeBindSms(null, false, 0, this);
    }
}
