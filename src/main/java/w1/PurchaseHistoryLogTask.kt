package w1

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseLoggerManager

/**
 * Run once the purchase history of a product type has been queried: the purchases
 * found are logged against the product details, for the billing client [version].
 */
class PurchaseHistoryLogTask(
    @JvmField val version: BillingClientVersion,
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        InAppPurchaseLoggerManager.filterPurchaseLogging(
            InAppPurchaseBillingClientWrapper.purchaseDetailsMap,
            InAppPurchaseBillingClientWrapper.skuDetailsMap,
        )
    }
}
