/*
 * Receives Google Play Billing callbacks for purchase updates and purchase queries and passes
 * their outcomes to BillingModel. Each purchase is handed to handlePurchase, with false when it
 * comes from an update and true when it comes from a query. A canceled flow clears the wallet's
 * pending charge, and other update errors are reported to the wallet view model. An already-owned
 * item starts a new purchase query instead of being logged as a response error.
 */
package app.billing

import analytics.Analytics
import app.log.LogUtil
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

private const val TAG = "BillingModel"

class BillingPurchaseListener(private val billingModel: BillingModel) : PurchasesUpdatedListener, PurchasesResponseListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        LogUtil.logError(TAG, "handleOnPurchasesUpdated.")
        // Whether the list was null is kept only for the error message in the fallback branch.
        val z = purchases == null
        when {
            // An OK code with a null list does not match here and falls through to the error
            // branch.
            result.responseCode == BillingResponseCode.OK && purchases != null -> {
                LogUtil.debug(TAG, "handleOnPurchasesUpdated. purchases size:${purchases.size}")
                purchases.forEach { purchase -> billingModel.handlePurchase(purchase, false) }
                return
            }

            result.responseCode == BillingResponseCode.USER_CANCELED -> {
                LogUtil.debug(TAG, "handleOnPurchasesUpdated. use cancelled the purchase flow")
                // With no wallet view model, a cancel is neither counted in analytics nor cleared.
                billingModel.walletViewModel?.let {
                    Analytics.logEvent("wallet_purchase_canceled")
                    it.pendingChargeId = null
                }
                return
            }

            else -> {
                LogUtil.logError(TAG, "handleOnPurchasesUpdated. purchase error, code: ${result.responseCode}, msg: ${result.debugMessage}, purchases is null:${z}")
                billingModel.walletViewModel?.reportPurchaseFailed(result.responseCode, result.debugMessage)
                // Every other error code, including OK with a null list, goes to logResponseError.
                if (result.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
                    billingModel.queryPurchases()
                } else {
                    BillingModel.logResponseError(result)
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(purchasesResult: BillingResult, purchasesList: MutableList<Purchase>) {
        LogUtil.logError(TAG, "queryPurchase code = ${purchasesResult.responseCode} getPurchasesList = $purchasesList")
        if (purchasesResult.responseCode == BillingResponseCode.OK) {
            LogUtil.debug(TAG, "queryPurchase success and list size: ${purchasesList.size}")
            if (purchasesList.isNotEmpty()) {
                purchasesList.forEach { billingModel.handlePurchase(it!!, true) }
            } else {
                // An OK answer with no purchases signals notReadyCallback with 0, while a failed
                // query signals it with 2.
                billingModel.notReadyCallback?.invoke(0)
            }
        } else {
            LogUtil.warn(TAG, "queryPurchase failed. code: ${purchasesResult.responseCode}, message:${purchasesResult.debugMessage}")
            billingModel.notReadyCallback?.invoke(2)
        }
    }
}
