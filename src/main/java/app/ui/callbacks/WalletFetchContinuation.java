/*
 * Continuation for WalletViewModel.showUndertakeCoinAgents that keeps activity, key, label and
 * result across a suspension and re-enters the function when resumed.
 */
package app.ui.callbacks;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.vgo.module.wallet.WalletViewModel;

public final class WalletFetchContinuation extends ContinuationImpl {
    public Activity activity;
    public String key;
    public int label;
    public Object result;
    public final WalletViewModel viewModel;

    public WalletFetchContinuation(WalletViewModel walletViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label is set on top of the state number before the function is
        // re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.showUndertakeCoinAgents(null, false, null, this);
    }
}
