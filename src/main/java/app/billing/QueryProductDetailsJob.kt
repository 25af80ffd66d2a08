package app.billing

import app.ui.base.ResultCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Product details are fetched asynchronously; the callback receives the purchases list to finish
 * handling them.
 */
internal fun runQueryProductDetails(this_: BillingModel, productDetailsParams: QueryProductDetailsParams, purchases: ArrayList<Purchase>) {
    val billingClient = this_.billingClient
    billingClient.queryProductDetailsAsync(productDetailsParams, ResultCallback(this_, 26, purchases))
}
