/*
 * Bridges wallet charge-request callbacks to a RechargeDialogFragment. Failure hides the loading
 * state, and finishing shows it with an optional message. Success records an analytics event,
 * hides loading, shows a toast, runs the dismiss callback and dismisses the dialog. UI calls are
 * guarded by isAdded, so callbacks arriving after the fragment has gone touch no views.
 */
package app.recharge;

import com.telvilia.vgo.module.wallet.WalletViewModel;

import app.ui.dispatch3.AnalyticsEvent;
import app.util2.AppUtils;

import kotlin.jvm.functions.Function0;

public final class RechargeListener implements WalletViewModel.DoChargeRequestListener {
    public final RechargeDialogFragment host;

    public RechargeListener(RechargeDialogFragment rechargeDialogFragment) {
        this.host = rechargeDialogFragment;
    }

    @Override
    public final void onChargeFailed() {
        RechargeDialogFragment host = this.host;
        if (host.isAdded()) {
            host.hideLoading();
        }
    }

    @Override
    public final void onChargeStart() {
    }

    @Override
    public final void onChargeFinished(boolean z10) {
        RechargeDialogFragment host = this.host;
        if (host.isAdded()) {
            // When z10 is true a resource string is shown with the loading state; when it is false
            // the text is null.
            host.showLoading(false, z10 ? host.getString(2131888741) : null, null);
        }
    }

    @Override
    public final void onChargeSuccess() {
        RechargeDialogFragment host = this.host;
        Number num = host.getSourceType();
        // The event is sent only when the source type is known, with that type under the key
        // "type".
        if (num != null) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.k(num.intValue(),
                    new AnalyticsEvent("recharge_dialog_recharge_suc", 7), "type");
        }
        if (host.isAdded()) {
            host.hideLoading();
            AppUtils.postShortToastRes(2131888738);
        }
        // The dismiss callback runs even when detached, so the caller is told of success
        // either way.
        Function0 function = host.dismissCallback;
        if (function != null) {
            function.invoke();
        }
        // Checked again after the callback ran, not reused from the check above.
        if (host.isAdded()) {
            host.dismiss();
        }
    }
}
