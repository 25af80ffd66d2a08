/*
 * Keeps a mode, a GetLoginSmsReq, a service reference, a timestamp, a state word and the last
 * result while sendLoginSms is suspended, then passes itself back to sendLoginSms on resume.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.repository.login.data.GetLoginSmsReq;

public final class GetLoginSmsContinuation extends ContinuationImpl {
    public int mode;
    public GetLoginSmsReq request;
    public LoginRepository service;
    public int state;

    public final LoginRepository repository;
    public Object result;
    public long timestamp;

    public GetLoginSmsContinuation(LoginRepository LoginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = LoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so a state of 1 reads 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.repository.sendLoginSms(null, null, null, this);
    }
}
