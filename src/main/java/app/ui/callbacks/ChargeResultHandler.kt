/*
 * Settles a finished Play purchase with the server by passing the user id, order id and purchase
 * token to WalletRepository.doCharge, then acts on the result. On success it launches the success
 * coroutine on Main, consumes the purchase, updates the coin balance and reports success
 * analytics, with price data when the product matches. Failure codes 50029, 50436 and 50045
 * consume the purchase and each launch their own coroutine; other Failure codes launch the failed
 * coroutine. Any other result launches a refresh and logs wallet_do_charge_failed. When paramOne
 * is true, every branch also reports a recharge-recover event.
 */
package app.ui.callbacks

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import analytics.Analytics
import analytics.EventTracker as ConversionTracker
import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.util2.AppUtils
import app.wallet.WalletManager
import app.wallet.request.WalletRepository
import com.android.billingclient.api.ProductDetails
import com.telvilia.vgo.module.wallet.DoChargeErrorCoroutine
import com.telvilia.vgo.module.wallet.DoChargeFailedCoroutine
import com.telvilia.vgo.module.wallet.DoChargeFinishCoroutine
import com.telvilia.vgo.module.wallet.DoChargeRefreshCoroutine
import com.telvilia.vgo.module.wallet.DoChargeSuccessCoroutine
import com.telvilia.vgo.module.wallet.DoChargeTestAccountCoroutine
import com.telvilia.vgo.module.wallet.WalletViewModel
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * orderId is the only public property; the other arguments stay private to handle().
 */
class ChargeResultHandler(
    private val userId: Long,
    val orderId: Long,
    private val token: String,
    private val viewModel: WalletViewModel,
    private val paramOne: Boolean,
    private val productDetails: ProductDetails?,
) {
    suspend fun handle() {
        val result = WalletRepository.doCharge(userId, orderId, token)

        if (result is ApiSuccess) {
            LogUtil.info("WalletViewModel", "doCharge success, userId:$userId, orderId: $orderId")
            // The coroutines are launched in GlobalScope, so they are not cancelled with the
            // caller. The success coroutine is started before the purchase is consumed and the
            // coins are updated.
            CoroutineLauncher.launch(GlobalScope, Dispatchers.Main, null, DoChargeSuccessCoroutine(viewModel, null), 2)
            viewModel.consumePurchase(orderId, token)
            WalletManager.updateCoins(result.data.coinsAfterCharge)
            val event = AnalyticsEvent("wallet_do_charge_success", 7).apply {
                putString("type", 0.toString())
            }
            // The price is looked up only when productDetails is known. The loop has no break, so
            // if two products share a googleProductId, the later match overwrites value and
            // transaction_id.
            val productId = productDetails?.productId
            if (productId != null) {
                val products = viewModel.productsLiveData.value
                if (products != null) {
                    for (product in products) {
                        if (product.googleProductId == productId) {
                            val price = product.priceReal
                            event.bundle.putDouble("value", price.toDouble())
                            event.putString("currency", "USD")
                            // The transaction id is the MD5 hex of the decimal order id, for
                            // example of "1001" for order 1001, not the raw id.
                            event.putString("transaction_id", AppUtils.md5Hex(orderId.toString()))
                            LogUtil.info("WalletViewModel", "report event. value:$price")
                        }
                    }
                }
            }
            event.report()
            // eventB copies the finished bundle, so it carries value, currency and transaction_id
            // only when a product matched.
            val eventB = AnalyticsEvent("wallet_do_charge_success_b", 7).apply {
                putAll(event.bundle)
            }
            Analytics.logEvent(eventB)
            ConversionTracker.track(AnalyticsEvent("conv_coin_recharge_success", 7), false)
            // The first argument is "1" on success and "2" in both failure branches. The second is
            // "2" while viewModel.isPurchasing and "1" otherwise. The third is null here and the
            // error code in the failure branches.
            if (paramOne) {
                WalletViewModel.reportRechargeRecover(
                    "1",
                    if (viewModel.isPurchasing) "2" else "1",
                    null
                )
            }
        } else if (result is Failure) {
            // The three listed codes still consume the purchase so its token is settled. Any other
            // code leaves consumption out of this method.
            when (result.code) {
                50029 -> {
                    LogUtil.info("WalletViewModel", "doCharge. order has been processed before, just consume it")
                    viewModel.consumePurchase(orderId, token)
                    CoroutineLauncher.launch(GlobalScope, Dispatchers.Main, null, DoChargeFinishCoroutine(viewModel, null), 2)
                }
                50436 -> {
                    LogUtil.info("WalletViewModel", "doCharge. order has been canceled already, just consume it。")
                    viewModel.consumePurchase(orderId, token)
                    CoroutineLauncher.launch(GlobalScope, Dispatchers.Main, null, DoChargeErrorCoroutine(viewModel, null), 2)
                }
                50045 -> {
                    LogUtil.info("WalletViewModel", "doCharge. order $orderId is rejected for google billing environment.")
                    viewModel.consumePurchase(orderId, token)
                    CoroutineLauncher.launch(GlobalScope, Dispatchers.Main, null, DoChargeTestAccountCoroutine(viewModel, null), 2)
                }
                else -> {
                    // Launched directly with GlobalScope.launch instead of CoroutineLauncher,
                    // passing the Failure and the order id to the coroutine.
                    GlobalScope.launch(Dispatchers.Main, block = DoChargeFailedCoroutine(result, orderId, viewModel))
                }
            }
            if (paramOne) {
                WalletViewModel.reportRechargeRecover(
                    "2",
                    if (viewModel.isPurchasing) "2" else "1",
                    result.code
                )
            }
        } else {
            a_2.l(result, "onPurchaseCompleted doCharge return error: ", "WalletViewModel")
            CoroutineLauncher.launch(GlobalScope, Dispatchers.Main, null, DoChargeRefreshCoroutine(result as ErrorResult, viewModel, null), 2)
            // Only this branch logs a failure analytics event; the Failure branches log none here.
            val event = AnalyticsEvent("wallet_do_charge_failed", 7)
            event.putResult(result.code(), result.message())
            event.putInt(0, "type")
            Analytics.logEvent(event)
            if (paramOne) {
                WalletViewModel.reportRechargeRecover(
                    "2",
                    if (viewModel.isPurchasing) "2" else "1",
                    result.code()
                )
            }
        }
    }
}
