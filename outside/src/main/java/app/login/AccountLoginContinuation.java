/*
 * Holds an account, a password, a state word and the last result for a suspended accountLogin
 * call, and on resume hands itself back to the repository's accountLogin.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountLoginContinuation extends ContinuationImpl {
    public String account;
    public String password;
    public int state;

    public final LoginRepository repository;
    public Object result;

    public AccountLoginContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added; a state of 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.repository.accountLogin(null, null, this);
    }
}
