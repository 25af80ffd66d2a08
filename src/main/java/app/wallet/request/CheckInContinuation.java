/*
 * A continuation for WalletRepository.doCharge: when resumed, it stores the result and calls
 * doCharge again with itself, so the function picks up at the step recorded in label.
 */
package app.wallet.request;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckInContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final WalletRepository repository;

    public CheckInContinuation(WalletRepository walletRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = walletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Returns either the final value or the suspension marker, if doCharge suspends again.
        return this.repository.doCharge(0L, 0L, null, this);
    }
}
