/*
 * Keeps a CheckAccountReq, a state word and the last result for a suspended checkAccount call, and
 * on resume passes itself back to the repository's checkAccount.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.repository.login.data.CheckAccountReq;

public final class CheckAccountContinuation extends ContinuationImpl {
    public CheckAccountReq request;
    public int state;

    public final LoginRepository repository;
    public Object result;

    public CheckAccountContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the low bits, so 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.repository.checkAccount(null, this);
    }
}
