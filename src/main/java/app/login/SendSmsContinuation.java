/*
 * Holds a timestamp, a mode, a state word and the last result while sendEmailValidateCode is
 * suspended, then passes itself back to that method.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendSmsContinuation extends ContinuationImpl {
    public long timestamp;
    public int mode;
    public int state;

    public final LoginRepository repository;
    public Object result;

    public SendSmsContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set, low bits kept: 3 reads 0x80000003 afterwards.
        this.state |= Integer.MIN_VALUE;
        return this.repository.sendEmailValidateCode(null, 0, this);
    }
}
