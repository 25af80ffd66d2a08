/*
 * Keeps a mode, a timestamp, a state word and the last result for a suspended
 * sendEmailValidateCodeWithParams call, and on resume hands itself back to that method.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifySmsContinuation extends ContinuationImpl {
    public int mode;
    public int state;

    public final LoginRepository repository;
    public long timestamp;
    public Object result;

    public VerifySmsContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.repository.sendEmailValidateCodeWithParams(null, null, 0, null, this);
    }
}
