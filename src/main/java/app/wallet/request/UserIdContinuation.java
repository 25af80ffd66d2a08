/*
 * A continuation for WalletRepository.fetchUnreportedChargeOrder: when resumed, it stores the
 * result and calls the function again with itself, so it picks up at the step recorded in label.
 */
package app.wallet.request;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserIdContinuation extends ContinuationImpl {
    /**
     * Keeps a user id on the continuation so it outlives a suspension.
     */
    public Long userId;
    public int label;
    public Object result;
    public final WalletRepository repository;

    public UserIdContinuation(WalletRepository walletRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = walletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchUnreportedChargeOrder(this);
    }
}
