/*
 * Wraps a Play Billing client for one-time in-app products. connect builds the client and starts
 * connecting; queryProductDetails and queryPurchases send lookups once the client is ready;
 * launchBillingFlow starts a purchase tagged with the user id and the order id. handlePurchase
 * reads those two ids back from a finished purchase, starts the server charge job and reports
 * analytics. walletViewModel, set in connect, is shared state: handlePurchase charges only while
 * it is set and clears its pendingChargeId afterwards. connect must run before any call that
 * touches the lateinit billingClient, and only endConnection checks for that.
 */
package app.billing

import analytics.Analytics
import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.dispatch3.AnalyticsEvent
import app.charge.ChargeJob
import app.config2.DispatchRunnable
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.wallet2.DiaRepository
import app.log.LogUtil
import app.login.LocalUserRepository
import app.threading.HandlerThreads
import app.util2.AppPreferences
import app.util2.TimeUtils
import app.util2.ToastRunnable
import app.webcache.DelegatingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.module.wallet.WalletViewModel

class BillingModel {

    /**
     * Mutable source behind productDetails; findProductDetails searches its current value, which
     * stays null until a list is posted.
     */
    val productDetailsLiveData = MutableLiveData<List<ProductDetails>>()
    val productDetails: LiveData<List<ProductDetails>> = productDetailsLiveData

    lateinit var billingClient: BillingClient
    /**
     * Given to the client builder in connect, so purchase updates from the billing flow arrive
     * here.
     */
    val purchaseUpdateListener = BillingPurchaseListener(this)

    var walletViewModel: WalletViewModel? = null
    var productIds: ArrayList<String>? = null
    val refreshTask = DispatchRunnable(25, this)

    var isRetrying = false
    var retryCount = 0
    var lastResult: BillingResult? = null

    /**
     * queryPurchases calls this with 2 when the client is not ready; when it is null, that query
     * is dropped without notice.
     */
    var notReadyCallback: ((Int) -> Unit)? = null

    /** Told how consuming a purchase ended: 1 when consumed, 2 when the consume failed. */
    var onConsumeResult: ((Int) -> Unit)? = null

    /**
     * 连接 Google Billing 服务
     */
    fun connect(activity: Activity, walletViewModel: WalletViewModel) {
        // Pending one-time purchases are enabled, so purchases may arrive before payment
        // completes. (Automatic service reconnection is a Billing 8 builder option; the pom pins 7.1.1.)
        billingClient = BillingClient.newBuilder(activity)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        // Stored for handlePurchase, which starts a charge only while this is non-null.
        this.walletViewModel = walletViewModel

        LogUtil.info(MODULE_TAG, "startConnect")
        // Connecting is asynchronous, so isBillingReady reports false until setup has finished.
        billingClient.startConnection(DelegatingCallback(this))
    }

    fun isBillingReady(): Boolean {
        // Throws UninitializedPropertyAccessException if connect has not run yet, because
        // billingClient is lateinit.
        return billingClient.isReady
    }

    fun queryProductDetails() {
        // Returns silently when the client is not ready or productIds is null or empty; unlike
        // queryPurchases it does not call notReadyCallback.
        if (!isBillingReady() || productIds.isNullOrEmpty()) {
            return
        }
        // The guard above already rejected null, so the !! here does not throw.
        val ids = productIds!!
        // Every id is queried as an INAPP product, so three ids give three Product entries in one
        // request.
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList(ids.size)
        for (productId in ids) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(product)
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // The query runs on the IO dispatcher inside QueryProductDetailsJob, which also receives
        // the id list.
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.IO, null,
            QueryProductDetailsJob(this, queryProductDetailsParams, ids, null), 2)
    }

    fun queryPurchases() {
        if (!isBillingReady()) {
            notReadyCallback?.invoke(2)
            return
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        // A new listener per call receives the owned purchases asynchronously.
        val productDetailsResponseListener = BillingPurchaseListener(this)
        billingClient.queryPurchasesAsync(params, productDetailsResponseListener)
    }

    /**
     * Starts Google Play's purchase screen for [productDetails], tagged with the signed-in user as
     * account id and charge order [orderId] as profile id (handlePurchase reads both back).
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, orderId: Long): BillingResult {
        // Only this one product is sent, so each flow buys a single item.
        val detailsParams = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        // If getCurrentUid() returns null, the account id becomes "null"; handlePurchase then
        // fails toLongOrNull and reports error 120003 instead of charging.
        val params = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(detailsParams))
            .setObfuscatedAccountId(LocalUserRepository.getCurrentUid().toString())
            .setObfuscatedProfileId(orderId.toString())
            .build()
        // The returned result only says whether the purchase screen started; the purchase itself
        // arrives later through purchaseUpdateListener.
        return billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Consumes the purchase [purchaseToken] of charge order [orderId] once the server charged it, so
     * the product can be bought again; [onConsumeResult] hears 1 when consumed, 2 when not.
     */
    fun consume(orderId: Long, purchaseToken: String) {
        val params = com.android.billingclient.api.ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The callback runs asynchronously, after the consume call has returned.
        billingClient.consumeAsync(params) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                LogUtil.info(MODULE_TAG, "consume ok, orderId: $orderId")
                onConsumeResult?.invoke(1)
            } else {
                // Besides logging, this posts a toast for every non-OK code.
                logResponseError(result)
                onConsumeResult?.invoke(2)
            }
        }
    }

    /** Closes the connection to Google Play billing, when one was made. */
    fun endConnection() {
        // Skips calling endConnection when connect never ran, so calling this early does not
        // throw.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
    }

    fun findProductDetails(productId: String): ProductDetails? {
        // Returns null when no list has been loaded or no product id matches; if ids repeat, the
        // first match wins.
        return productDetailsLiveData.value?.firstOrNull { productId == it.productId }
    }

    fun handlePurchase(purchase: Purchase, isRecover: Boolean) {
        val accountIdentifiers = purchase.accountIdentifiers
        // Both ids are parsed back from the strings set in launchBillingFlow; a missing or
        // non-numeric value becomes null.
        val uid = accountIdentifiers?.obfuscatedAccountId?.toLongOrNull()
        val orderId = accountIdentifiers?.obfuscatedProfileId?.toLongOrNull()
        if (uid == null || orderId == null) {
            val errorMessage = buildString {
                append("handlePurchase failed. accountIdentifiers has null value.")
                append(" isRecover order:").append(isRecover)
                append(". accountIdentifiers is null: ").append(accountIdentifiers == null)
                append(". obfuscatedAccountId: ").append(accountIdentifiers?.obfuscatedAccountId)
                append(". obfuscatedProfileId: ").append(accountIdentifiers?.obfuscatedProfileId)
            }
            // Reported with code 120003 and the diagnostic text; no charge is started for this
            // purchase.
            walletViewModel?.reportPurchaseFailed(120003, errorMessage)
            LogUtil.logError(MODULE_TAG, errorMessage)
            return
        }

        // Only the first product id is looked up. The result is null when details were not loaded,
        // and ChargeJob receives it as it is.
        val productDetails = purchase.products.firstOrNull()?.let { productId ->
            findProductDetails(productId)
        }
        val viewModel = walletViewModel
        // Without a walletViewModel, nothing is charged or reported, and only the closing log line
        // runs.
        if (viewModel != null) {
            val purchaseToken = purchase.purchaseToken
            LogUtil.info(
                "WalletViewModel",
                "onPurchaseCompleted start doCharge, userId: $uid, orderId: $orderId, paymentChannel:0, isRecover:$isRecover"
            )
            // Listeners hear onChargeStart before the charge job is launched.
            viewModel.doChargeRequestListener?.onChargeStart()
            CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.IO, null,
                ChargeJob(uid, orderId, purchaseToken, viewModel, isRecover, productDetails, null), 2)
            // Fresh purchases log success and the first-recharge bonus; recovered purchases log a
            // recovery event instead.
            if (!isRecover) {
                a_2.k(0, AnalyticsEvent("wallet_purchase_success", 7), "type")
                val rewardResult = DiaRepository.rechargeReward.value
                // The first-recharge bonus event applies only when the current reward has
                // rewardType 1.
                if (rewardResult != null && rewardResult.rewardType == 1) {
                    val userId = LocalUserRepository.getCurrentUid()
                    // With no signed-in user, the event counts as not yet reported.
                    val reported = if (userId != null) {
                        val preferences = AppPreferences.instance
                        val key = a_2.c(preferences, "bonus_first_recharged_suc_reported-", userId)
                        (preferences!!.prefs as SharedPreferences).getBoolean(key, false)
                    } else {
                        false
                    }
                    if (!reported) {
                        // the product the user picked before starting this purchase
                        val product = viewModel.productsLiveData.value?.firstOrNull {
                            it.id == viewModel.pendingChargeId
                        }
                        // Buckets the chosen product's price, for example 24.99 gives "2", 0.50
                        // gives "0", and a product not found gives "0".
                        val priceLevel = if (product != null) {
                            val priceReal = product.priceReal
                            when {
                                priceReal >= 99.99f -> "4"
                                priceReal >= 49.99f -> "3"
                                priceReal >= 19.99f -> "2"
                                priceReal >= 0.99f -> "1"
                                else -> "0"
                            }
                        } else {
                            "0"
                        }
                        Analytics.logEvent("bonus_first_recharged_suc", "type", priceLevel)
                        val currentUserId = LocalUserRepository.getCurrentUid()
                        if (currentUserId != null) {
                            // The flag is written only for a signed-in user, so later purchases by
                            // that user skip the bonus event.
                            AppPreferences.instance!!.putBoolean(
                                "bonus_first_recharged_suc_reported-$currentUserId", true
                            )
                        }
                    }
                }
            } else {
                val event = AnalyticsEvent("wallet_recover_purchase", 7)
                event.putInt(0, "type")
                // Code is "2" when the wallet's isRecoverRetried is set, otherwise "1".
                event.putString("code", if (viewModel.isRecoverRetried) "2" else "1")
                event.report()
            }
            // Cleared for both fresh and recovered purchases, once the charge job has been
            // launched.
            viewModel.pendingChargeId = null
        }
        // Runs even when walletViewModel is null, so the purchase still leaves a trace in the log.
        LogUtil.info(
            MODULE_TAG, buildString {
                append("handlePurchase notify onPurchaseCompleted, isRecover:").append(isRecover)
                append(", purchase uid:").append(uid).append(", orderId:").append(orderId)
                append(", timestamp: ").append(TimeUtils.formatDateTimeSeconds(purchase.purchaseTime))
            }
        )
    }

    companion object {
        private const val MODULE_TAG = "BillingModel"

        @JvmStatic
        fun logResponseError(result: BillingResult) {
            val responseCode = result.responseCode
            val debugMessage = result.debugMessage
            // OK is ignored. Service or billing unavailable posts a toast built with 2, any other
            // code one built with 3, and both log the code and debug message.
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> { /* ignore */ }

                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    // Posted to the main handler so the toast runs on the main thread, whichever
                    // thread the billing callback used.
                    HandlerThreads.getMainHandler().post(ToastRunnable(responseCode, 2))
                    a_2.q(
                        StringBuilder("billingClient api call failed.response code: ")
                            .append(responseCode).append(", debugMessage: "),
                        debugMessage,
                        MODULE_TAG
                    )
                }

                else -> {
                    HandlerThreads.getMainHandler().post(ToastRunnable(responseCode, 3))
                    a_2.q(
                        StringBuilder("billingClient api call failed.response code: ")
                            .append(responseCode).append(", debugMessage: "),
                        debugMessage,
                        MODULE_TAG
                    )
                }
            }
        }
    }
}
