/*
 * Runs wallet purchases for the wallet screens. It keeps a BillingModel in step with
 * DiaRepository's product list by querying store details for each non-empty list. A purchase first
 * creates a server charge order on the IO dispatcher, then launches the store billing flow with
 * that order id. Results reach the screen through DoChargeRequestListener and
 * chargeResultLiveData, and failures are logged as analytics events. initBilling must run before
 * launchBillingFlow, and clear, which onCleared calls, ends the billing connection and removes the
 * forever observer that observeProducts adds. It also shows a limit dialog listing undertake coin
 * sellers.
 */
package com.telvilia.vgo.module.wallet

import app.ui.dispatch3.AnalyticsEvent
import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.billing.BillingModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderResult
import com.telvilia.vgo.R
import com.telvilia.vgo.common.pay.BillingFlowCallback
import com.telvilia.vgo.common.pay.OnPurchaseListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.wallet2.DiaRepository
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogUtil
import scheduler.ChatSchedulerConfig
import app.sellers.dialog.SellerLimitDialog
import app.threading.HandlerThreads
import analytics.Analytics
import app.user.actions.UserRepository
import app.util2.AppUtils

class WalletViewModel : ViewModel(), OnPurchaseListener {

    /**
     * A plain field for Java callers; only one listener is held, and WalletFragment replaces it on
     * each view creation.
     */
    @JvmField
    var doChargeRequestListener : DoChargeRequestListener? = null

    /**
     * The product whose billing flow was started last: set when a billing flow starts, reset to null
     * by reportPurchaseFailed and once BillingModel handled the purchase.
     */
    var pendingChargeId : Long? = null

    /**
     * Whether the purchases being recovered were found on a second try of the recovery; reported
     * with each recovered purchase (code "2" when true, else "1").
     */
    var isRecoverRetried = false

    /**
     * Owned by this view model: connected in initBilling and disconnected in clear.
     */
    val billingModel = BillingModel()
    /**
     * A shared instance that attach binds to an activity and to this view model.
     */
    val coinRepository = ChatSchedulerConfig.instance

    /**
     * Set to true just before the store flow launches; it can be read from outside but written
     * only here.
     */
    var isPurchasing = false
        private set

    val productsLiveData = DiaRepository.chargeProducts
    val productsLoadedLiveData = DiaRepository.loaded
    val coinSellersLiveData = billingModel.productDetails

    /** The Google Pay entry: opens the wallet screen on its first tab, the Google Play recharge. */
    fun fetchGoogleWalletGotoLink() {
        // An application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from it.
        val context = AppUtils.appContext
        val intent = android.content.Intent(context, WalletActivity::class.java)
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("PageTabIndex", WalletActivity.DEFAULT_TAB_INDEX)
        context.startActivity(intent)
    }

    fun initBilling(activity : Activity) {
        // Registers this view model as the billing model's listener for the connection.
        billingModel.connect(activity, this)
        // A charged purchase ends once Google Play consumed it (1) or could not (2).
        billingModel.onConsumeResult = { doChargeRequestListener?.onChargeFinished(it == 1) }
        coinRepository.attach(activity, this)
    }

    fun handleActivityResult(activity : Activity) {
        coinRepository.handleActivityResult(activity)
    }

    fun consumePurchase(orderId : Long, purchaseToken : String) {
        // Delegates consumption to the billing model, keyed by the charge order id and the store's
        // purchase token.
        billingModel.consume(orderId, purchaseToken)
    }

    suspend fun showUndertakeCoinAgents(context : Activity, isLandscapeOrientation : Boolean, bussinessId : String?) {
        // Picks the landscape or portrait text and fills in the id; a null id is formatted as the
        // text "null" by toString.
        val limitMsg = String.format(
            context.getString(
                if (isLandscapeOrientation) R.string.msg_undertake_seller_limit_landscape
                else R.string.msg_undertake_seller_limit_portrait
            ), bussinessId.toString()
        )
        // Suspends for the network call. Any non-success response is logged and treated as having
        // no sellers, which leads to the plain message dialog below.
        val response = UserRepository.getInstance().listUndertakeCoinSellers()
        val result = when (response) {
            is ApiSuccess -> response.data
            else -> {
                LogUtil.logError(TAG, "getUndertakeStableCoinAgentList failed: $response")
                null
            }
        }
        val list = result?.coinAgentInfos ?: emptyList()

        if (list.isNotEmpty()) {
            // An ArrayList is Serializable, so bundleOf can store the list in the dialog's
            // arguments.
            val sellers = ArrayList(list)
            // Only an explicit true counts; a null flag is passed as false.
            val hasMore = result?.hasMoreThanThreeUndertakeCoinAgents == true
            SellerLimitDialog().also { dialog ->
                dialog.arguments = bundleOf(
                    "limitMsg" to limitMsg,
                    "sellers" to sellers,
                    "hasMoreThanThreeUndertakeCoinAgents" to hasMore
                )
            }.showDialogIfReady(null)
        } else {
            // With no sellers, a two-button message dialog shows the limit text; both buttons only
            // dismiss it, since the OK callback is empty.
            val onOkClick : () -> Unit = {}
            val builder = QMUIDialog.MessageDialogBuilder(context)
            builder.addAction(0, 2131886419, 2) { dialog, _ -> dialog.dismiss() }
            builder.setMessage(limitMsg)
            builder.addAction(0, 2131888715, 0) { dialog, _ ->
                dialog.dismiss()
                onOkClick()
            }
            builder.create().apply {
                show()
            }
        }
    }

    fun setAndQueryProductDetails(prodList : List<ChargeProduct>) {
        LogUtil.info(TAG, "setAndQueryProductDetails, list size: ${prodList.size}")
        // Products without a store id are logged and left out. For example, three products where
        // one has a null id give two ids to query.
        val idSet = prodList.mapNotNull {
            if (it.googleProductId != null) {
                it.googleProductId!!
            } else {
                LogUtil.logError(
                    TAG,
                    "setAndQueryProductDetails, google third product id null with id:${it.id}"
                )
                null
            }
        }
        // Replaces the billing model's whole id list before the query runs.
        billingModel.productIds = ArrayList(idSet)
        billingModel.queryProductDetails()
    }

    /**
     * Buys [chargeProduct] through the store's billing flow ([launchBillingFlow]); [callback] hears
     * whether the flow went through.
     */
    fun purchase(chargeProduct : ChargeProduct, activity : Activity, callback : com.telvilia.net.request.entity.SimpleResultCallback) {
        launchBillingFlow(chargeProduct, activity, object : BillingFlowCallback {
            override fun onSuccess() = callback.onSuccess()

            override fun onError(code : Int, message : String?) = callback.onError(code)

            // A cancelled flow reaches the callback as an error with a null code; on other errors
            // only the code is forwarded and the message is dropped.
            override fun onCancel() = callback.onError(null)
        })
    }

    /**
     * The store's details of the queried products arrived: they are published as the billing
     * model's product details, which [launchBillingFlow] and the coin list read.
     */
    fun querySkuDetails(productDetailsList : List<ProductDetails>) {
        LogUtil.info(TAG, "querySkuDetails, list size: ${productDetailsList.size}")
        // postValue allows calls from any thread. If several posts arrive before the main thread
        // runs, observers see only the latest value.
        billingModel.productDetailsLiveData.postValue(productDetailsList)
    }

    fun launchBillingFlow(chargeProduct : ChargeProduct, activity : Activity, callback : BillingFlowCallback) {
        // Set before any check, so it holds this product even when the flow stops early below.
        pendingChargeId = chargeProduct.id

        val thirdProdId = chargeProduct.googleProductId
        LogUtil.info(
            TAG,
            "launchBillingFlow, product id: ${chargeProduct.id}, product coins: ${chargeProduct.containsCoins}, thirdProductId:$thirdProdId"
        )
        // Each early exit reports through the callback; 120003 is used both for a missing store id
        // and for an unmatched product.
        if (thirdProdId == null) {
            LogUtil.logError(TAG, "thirdProductId is empty, return")
            callback.onError(
                120003,
                "thirdProductId is empty, return"
            )
            return
        }

        // When billing is not ready, the last billing result's code and debug message are sent if
        // there is one. Otherwise the callback gets -1, and a long toast formatted from
        // pay_sdk_not_init with -1 is shown.
        if (!billingModel.isBillingReady()) {
            val bgError = billingModel.lastResult
            if (bgError != null) {
                BillingModel.logResponseError(bgError)
                callback.onError(bgError.responseCode, bgError.debugMessage)
            } else {
                val errorMsg = String.format(activity.applicationContext.getString(R.string.pay_sdk_not_init), "-1")
                AppUtils.postLongToast(errorMsg)
                LogUtil.logError(TAG, errorMsg)
                callback.onError(-1, errorMsg)
            }
            return
        }

        // A null result means no store details are known for this id, and the purchase stops with
        // a toast.
        val prodDetails = billingModel.findProductDetails(thirdProdId)

        if (prodDetails == null) {
            val matchProdError =
                "has not matched product, productId:${chargeProduct.id}, thirdProductId:${chargeProduct.googleProductId}"
            LogUtil.logError(TAG, matchProdError)
            callback.onError(120003, matchProdError)
            AppUtils.postLongToastRes(R.string.pay_product_not_init)
            return
        }

        // GlobalScope is not tied to this view model, so order creation and the store launch go on
        // after it is cleared. The coroutine runs on Main, and only createChargeOrder moves to IO.
        GlobalScope.launch(Dispatchers.Main) {
            val createChargeResult = withContext(Dispatchers.IO) {
                coinRepository.createChargeOrder(chargeProduct.id)
            }
            when (createChargeResult) {
                is ApiSuccess<*> -> {
                    // The data of a successful result must be a CreateChargeOrderResult, or the
                    // cast throws ClassCastException.
                    val chargeOrderId = (createChargeResult.data as CreateChargeOrderResult).orderId
                    LogUtil.info(
                        TAG,
                        "createChargeOrder succeed, product id:${chargeProduct.id}, chargeOrderId:$chargeOrderId"
                    )
                    if (chargeOrderId == null) {
                        val chargeOrderIdError = "chargeOrderId is null, returning..."
                        LogUtil.logError(TAG, chargeOrderIdError)
                        callback.onError(
                            BillingClient.BillingResponseCode.ERROR,
                            chargeOrderIdError
                        )
                        return@launch
                    }

                    // Set before the launch, so it stays true even when the launch returns an
                    // error code.
                    isPurchasing = true
                    // The server's charge order id is passed into the store flow along with the
                    // matched product details.
                    billingModel.launchBillingFlow(
                        activity = activity,
                        productDetails = prodDetails,
                        orderId = chargeOrderId
                    ).let {
                        LogUtil.info(
                            TAG,
                            "launchBillingFlow, resultCode:${it.responseCode} ,orderId: $chargeOrderId, msg:${it.debugMessage} "
                        )
                        // Any code other than OK goes to the callback together with the store's
                        // debug message.
                        when (it.responseCode) {
                            BillingClient.BillingResponseCode.OK -> {
                                callback.onSuccess()
                            }

                            else -> {
                                callback.onError(it.responseCode, it.debugMessage)
                            }
                        }
                    }
                }

                is ErrorResult -> {
                    // A failed order creation is reported three ways: to the callback, as a toast,
                    // and as a wallet_purchase_failed event that also clears pendingChargeId.
                    LogUtil.logError(
                        TAG,
                        "createChargeOrder failed, product id:${chargeProduct.id}, error msg: ${createChargeResult.message()}"
                    )
                    callback.onError(createChargeResult.code(), createChargeResult.message())
                    ErrorHandler.toastResult(createChargeResult)
                    reportPurchaseFailed(createChargeResult.code(), createChargeResult.message())
                }

                else -> {}
            }
        }
    }

    /**
     * Logs a wallet_purchase_failed event with the code and message, then forgets the pending
     * product.
     */
    fun reportPurchaseFailed(code : Int, msg : String) {
        Analytics.logEvent(AnalyticsEvent("wallet_purchase_failed", 7).apply {
            putResult(code, msg)
            putInt(0, "type")
        })
        pendingChargeId = null
    }

    override fun onCleared() {
        super.onCleared()
        clear()
    }

    fun clear() {
        // Clears the billing model's walletViewModel field before ending its connection.
        billingModel.walletViewModel = null

        billingModel.endConnection()

        // removing the observer must happen on the main thread
        HandlerThreads.getMainHandler().post {
            productsLiveData.removeObserver(productsObserver)
        }
    }

    fun observeProducts() {
        // A list already held is queried at once; later lists arrive through productsObserver.
        DiaRepository.fetchIfNeeded()

        val liveData : LiveData<List<ChargeProduct>>? = productsLiveData
        val list = liveData?.value

        if (!list.isNullOrEmpty()) {
            setAndQueryProductDetails(list)
        }

        // observeProducts runs on each view creation of the fragment, but LiveData ignores a
        // second observeForever with the same observer object.
        productsLiveData.observeForever(productsObserver)
    }

    /**
     * Built with the liveData builder, so the billing event flow is collected only while this
     * LiveData has active observers.
     */
    val chargeResultLiveData = liveData {
        emitSource(BillingEvent.chargeResultLiveData.asLiveData())
    }

    /**
     * Kept as a single object so that clear removes exactly the observer that observeProducts
     * added.
     */
    internal val productsObserver = object : Observer<List<ChargeProduct>?> {
        override fun onChanged(value : List<ChargeProduct>?) {
            if (!value.isNullOrEmpty()) {
                setAndQueryProductDetails(value)
            }
        }
    }

    /**
     * In this document, onChargeFailed is called by purchaseCompleted, and onChargeFinished by the
     * consume result set in initBilling.
     */
    interface DoChargeRequestListener {
        fun onChargeStart()
        fun onChargeSuccess()
        fun onChargeFailed()
        fun onChargeFinished(isSuccess : Boolean)
    }

    companion object {
        private const val TAG = "WalletViewModel"

        @JvmStatic
        fun reportRechargeRecover(type : String?, source : String?, code : Int?) {
            AnalyticsEvent("wallet_recharge_recover", 7).apply {
                putString("type", type)
                putString("source", source)
                if (code != null) {
                    putString("code", code.toString())
                }
            }.report()
        }
    }
}
