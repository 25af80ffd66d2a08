/*
 * Applies wallet charge events to the wallet fragment. A finished charge updates the loading
 * state, success hides loading and shows a toast, failure hides loading, and start does nothing.
 */
package com.telvilia.vgo.module.wallet;

import app.util2.AppUtils;

import com.telvilia.vgo.R;

public final class WalletDoChargeListener implements WalletViewModel.DoChargeRequestListener {
    public final WalletFragment chargeView;

    public WalletDoChargeListener(WalletFragment chargeView) {
        this.chargeView = chargeView;
    }

    @Override
    public final void onChargeStart() {
    }

    @Override
    public final void onChargeFinished(boolean success) {
        WalletFragment chargeView = this.chargeView;
        // Each handler that touches the fragment first checks isAdded, so a fragment detached
        // before the event arrives is left alone; getString also needs it attached.
        if (chargeView.isAdded()) {
            // The deducting message is passed only when success is true; otherwise null is passed.
            chargeView.showLoading(false, success ? chargeView.getString(R.string.wallet_pay_deducting) : null, null);
        }
    }

    @Override
    public final void onChargeSuccess() {
        WalletFragment chargeView = this.chargeView;
        if (chargeView.isAdded()) {
            chargeView.hideLoading();
            AppUtils.postShortToastRes(R.string.wallet_pay_result_ok);
        }
    }

    @Override
    public final void onChargeFailed() {
        WalletFragment chargeView = this.chargeView;
        if (chargeView.isAdded()) {
            chargeView.hideLoading();
        }
    }
}
