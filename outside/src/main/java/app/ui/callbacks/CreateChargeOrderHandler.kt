/*
 * Creates a server charge order for one product and, when the server returns a non-zero user id,
 * starts the Play Billing flow for the held ProductDetails, tagging it with that user id and order
 * id. The request is signed first; if signing gives no headers, a local Failure with code 120002
 * is used and nothing is sent. createChargeOrder then routes every outcome to the
 * BillingFlowCallback as cancel, success or an error code. Server failure codes pick between a
 * blocked-payment dialog, a daily or weekly recharge-limit dialog, a message dialog, or a toast.
 * launchPurchase uses the billing client owned by the WalletViewModel's billingModel.
 */
package app.ui.callbacks

import android.app.Activity
import androidx.core.os.bundleOf
import analytics.Analytics
import app.billing.BillingModel
import account.ChangePhoneDialog as PaymentBlockedDialog
import app.util4.ErrorHandler
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.sign.RequestSigner
import app.ui2.DialogHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import com.telvilia.vgo.common.pay.BillingFlowCallback
import com.telvilia.vgo.module.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Holds everything one purchase attempt needs; walletViewModel supplies the billing client and is
 * passed on to the recharge-limit dialog.
 */
class CreateChargeOrderHandler(
    private val chargeProduct: ChargeProduct,
    private val purchaseListener: BillingFlowCallback,
    private val walletViewModel: WalletViewModel,
    private val productDetail: ProductDetails,
    private val hostActivity: Activity
) {
    suspend fun createChargeOrder() {
        // The charge type is always sent as 0; only the product id changes between calls.
        val req = CreateChargeOrderReq(chargeType = 0, productId = chargeProduct.id)
        val request = BaseRequest(req, userEnv = UserEnvProvider.getUserEnv())
        val headers = RequestSigner.makeParamsSecurityHeaders(request.request)
        // A null header result never reaches the network. Its Failure code 120002 matches none of
        // the codes checked below, so it ends in the toast branch and reaches onError(120002, the
        // message).
        val result = if (headers != null) {
            b_2.o(Dispatchers.IO, "createChargeOrder") { NetworkModule.createChargeOrder(headers, request) }
        } else {
            LogUtil.logError("VgoNet", "createChargeOrder, makeParamsSecurityHeaders return null")
            Failure(120002, Throwable("createChargeOrder, makeParamsSecurityHeaders return null"))
        }

        when (result) {
            is ApiSuccess -> {
                LogUtil.info("WalletViewModel", "createChargeOrder success. orderId: ${result.data.orderId}. userId:${result.data.userId}")
                // A zero user id stops the billing flow from launching, but the uid check below
                // still runs.
                if (result.data.userId == 0L) {
                    purchaseListener.onError(120003, "user id can't be 0!")
                } else {
                    val launchResult = launchPurchase(result.data.userId, result.data.orderId)
                    val responseCode = launchResult.responseCode
                    val debugMessage = launchResult.debugMessage
                    // Only USER_CANCELED and OK get their own callbacks. Every other response code
                    // is logged, passed to onError with its debug message, and recorded through
                    // BillingModel.logBillingError.
                    if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        purchaseListener.onCancel()
                    } else if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // In Play Billing, OK from launchBillingFlow means the flow was shown; the
                        // purchase outcome itself arrives later through the client's purchases
                        // listener.
                        purchaseListener.onSuccess()
                    } else {
                        LogUtil.logError("BillingModel", "launchBillingFlow error, code: $responseCode , msg: $debugMessage")
                        purchaseListener.onError(responseCode, debugMessage)
                        BillingModel.logBillingError(launchResult)
                    }
                }
                // The paying account is expected to be the logged-in one
                val localUid = LocalUserRepository.getCurrentUid()
                // This check runs after the billing step whatever its outcome, and it only logs;
                // it never blocks or cancels the purchase.
                if (localUid == null) {
                    LogUtil.logError("WalletViewModel", "local uid is null")
                } else if (localUid != result.data.userId) {
                    LogUtil.logError("WalletViewModel", "msg")
                }
            }
            is Failure -> {
                val code = result.code
                // 50342 and 50577 both show PaymentBlockedDialog with fromWallet=true. 50342
                // reaches the listener as 120010, while 50577 is passed through unchanged.
                if (code == 50342) {
                    LogUtil.logError("WalletViewModel", "createChargeOrder failed. user blocked")
                    purchaseListener.onError(120010, "createChargeOrder failed. user blocked")
                    val dialog = PaymentBlockedDialog()
                    dialog.arguments = bundleOf("fromWallet" to true)
                    dialog.showDialogIfReady(null)
                } else if (code == 50577) {
                    LogUtil.logError("WalletViewModel", "createChargeOrder failed. UserDevicePaymentBlocked")
                    purchaseListener.onError(50577, "createChargeOrder failed. UserDevicePaymentBlocked")
                    val dialog = PaymentBlockedDialog()
                    dialog.arguments = bundleOf("fromWallet" to true)
                    dialog.showDialogIfReady(null)
                } else if (code == 51614) {
                    LogUtil.logError("WalletViewModel", "createChargeOrder failed. TriggerDailyRechargeLimit")
                    purchaseListener.onError(51614, "createChargeOrder failed. TriggerDailyRechargeLimit")
                    // limitPrice comes from the failure's data payload and is null when no payload
                    // was sent. The Boolean argument is true for the daily limit and false for the
                    // weekly one.
                    val limitPrice = (result.data as CreateChargeOrderResult?)?.limitPrice
                    WalletViewModel.showRechargeLimitDialog(walletViewModel, hostActivity, true, limitPrice)
                } else if (code == 51615) {
                    LogUtil.logError("WalletViewModel", "createChargeOrder failed. TriggerWeeklyRechargeLimit")
                    purchaseListener.onError(51615, "createChargeOrder failed. TriggerWeeklyRechargeLimit")
                    val limitPrice = (result.data as CreateChargeOrderResult?)?.limitPrice
                    WalletViewModel.showRechargeLimitDialog(walletViewModel, hostActivity, false, limitPrice)
                } else {
                    LogUtil.logError("WalletViewModel", "createChargeOrder failed. result: $result")
                    val errorCode = result.code
                    // handled starts true and only the else branch clears it; every branch assigns
                    // message, so the val is definitely assigned before use.
                    var handled = true
                    val message: String
                    when (errorCode) {
                        50373 -> {
                            Analytics.logEvent("wallet_daily_charge_limit")
                            message = hostActivity.getString(2131888749)
                        }
                        50374 -> {
                            Analytics.logEvent("wallet_weekly_charge_limit")
                            message = hostActivity.getString(2131888755)
                        }
                        10017 -> {
                            message = hostActivity.getString(2131888754)
                        }
                        50393 -> {
                            message = hostActivity.getString(2131888750)
                        }
                        else -> {
                            message = ""
                            handled = false
                        }
                    }
                    // For a handled code such as 50373, the wallet_daily_charge_limit event is
                    // logged first. A dialog then shows the fixed title with the code's message,
                    // and onError(50373, message) follows.
                    if (handled && errorCode != null) {
                        val title = hostActivity.getString(2131886545)
                        DialogHelper.showMessageDialog(hostActivity, title, message, false)
                        LogUtil.logError("WalletViewModel", message)
                        purchaseListener.onError(errorCode, message)
                    }
                    // Codes with no entry above get a generic toast, and the server's own code and
                    // message are passed through.
                    if (!handled) {
                        ErrorHandler.toastResult(result)
                        purchaseListener.onError(result.code(), result.errorMessage())
                    }
                }
            }
            else -> {
                LogUtil.logError("WalletViewModel", "createChargeOrder failed. result: $result")
                ErrorHandler.toastResult(result)
                purchaseListener.onError(result.code(), result.errorMessage())
            }
        }
    }

    /**
     * Sends a single product. Both ids are written as decimal strings, for example userId 42
     * becomes "42", so the Play purchase carries the server user id and order id back.
     */
    private fun launchPurchase(userId: Long, orderId: Long): BillingResult {
        val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetail)
            .build()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(detailsParams))
            .setObfuscatedAccountId(userId.toString())
            .setObfuscatedProfileId(orderId.toString())
            .build()
        return walletViewModel.billingModel.billingClient.launchBillingFlow(hostActivity, billingFlowParams)
    }
}
