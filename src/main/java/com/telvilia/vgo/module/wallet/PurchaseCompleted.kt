/*
 * Handles a failed charge of a purchase. Result code 50032 opens an account info dialog for the
 * order's short id over the current activity; any other code is logged and shown as a toast. In
 * every case it then tells the view model's charge listener that the charge failed. It also logs a
 * wallet_do_charge_failed analytics event with the result's code and message.
 */
package com.telvilia.vgo.module.wallet

import app.recharge2.AccountInfoDialog
import app.ui.dispatch3.AnalyticsEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.net.error.ErrorResult
import app.net.error.Failure
import com.telvilia.appbase.repository.wallet.proto.DoChargeResult
import app.util4.ErrorHandler
import app.log.LogUtil
import analytics.Analytics
import app.util2.AppUtils

suspend fun purchaseCompleted(chargeResult: ErrorResult, orderId: Long, viewModel: WalletViewModel) {
    when(chargeResult.code()){
        50032 ->{
            LogUtil.info(TAG, "doCharge. userId of order $orderId is not match the current user logged in.")
            (AppUtils.instanceRef?.get() as? FragmentActivity)?.run {
                val fragmentManager = supportFragmentManager
                ((chargeResult as? Failure)?.data as DoChargeResult?)?.shortId?.let { snId ->
                    AccountInfoDialog().also {
                        it.arguments = bundleOf("accountId" to snId)
                    }.let {
                        // Showing a dialog after the state is saved would throw
                        // IllegalStateException, so in that case the dialog is skipped.
                        if (!fragmentManager.isStateSaved) {
                            it.show(fragmentManager, AccountInfoDialog::class.simpleName)
                        }
                    }
                }
            }
        }

        else -> {
            LogUtil.logError(TAG, "onPurchaseCompleted doCharge return error: $chargeResult")
            ErrorHandler.toastResult(chargeResult)
        }
    }

    viewModel.doChargeRequestListener?.onChargeFailed()

    Analytics.logEvent(AnalyticsEvent("wallet_do_charge_failed", 7).apply {
        putResult(chargeResult.code(), chargeResult.message())
        putInt(0, "type")
    })
}

private const val TAG = "WalletViewModel"
