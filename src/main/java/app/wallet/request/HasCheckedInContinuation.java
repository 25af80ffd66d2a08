/*
 * A continuation for WalletRepository.hasCheckedIn: when resumed, it stores the result and calls
 * hasCheckedIn again with itself, so the function picks up at the step recorded in label.
 */
package app.wallet.request;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.repository.wallet.proto.HasCheckedInReq;

public final class HasCheckedInContinuation extends ContinuationImpl {
    public int label;
    /**
     * Keeps the request on the continuation so it outlives a suspension.
     */
    public HasCheckedInReq request;
    public Object result;
    public final WalletRepository repository;

    public HasCheckedInContinuation(WalletRepository walletRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = walletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.hasCheckedIn(0, false, this);
    }
}
