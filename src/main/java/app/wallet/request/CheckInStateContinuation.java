/*
 * A continuation for WalletRepository.checkIn: when resumed, it stores the result and calls
 * checkIn again with itself, so the function picks up at the step recorded in label.
 */
package app.wallet.request;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckInStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final WalletRepository repository;

    public CheckInStateContinuation(WalletRepository walletRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = walletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Returns either the final value or the suspension marker, if checkIn suspends again.
        return this.repository.checkIn(this);
    }
}
