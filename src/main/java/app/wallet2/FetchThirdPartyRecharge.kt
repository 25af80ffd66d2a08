/*
 * Fetches the charge orders returned by fetchUnreportedChargeOrder and reports two analytics
 * events for each order, sharing one bundle: payment channel, real price, currency and the order
 * id. Failures are only logged as a warning.
 */
package app.wallet2

import app.util2.AppUtils
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.ui.dispatch3.AnalyticsEvent
import app.wallet.request.WalletRepository
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderResult
import androidx.core.os.bundleOf

internal suspend fun fetchThirdPartyRecharge() {
    val result = WalletRepository.fetchUnreportedChargeOrder()
    if (result is ApiSuccess) {
        val chargeOrders = (result.data as GetUnreportedChargeOrderResult).userChargeThirdOrders
        // A null order list is skipped, and an empty one reports no events.
        chargeOrders?.forEach {
            // The currency is always sent as USD, whatever the order's payment channel.
            val bundle = bundleOf(
                "type" to it.paymentChannel.toString(),
                "value" to it.priceReal,
                "currency" to "USD",
                // the order id is sent as an MD5 hash
                "transaction_id" to AppUtils.md5Hex(it.id.toString())
            )
            AnalyticsEvent("wallet_do_charge_success", 7).apply { putAll(bundle) }.report()
            AnalyticsEvent("wallet_do_charge_success_b", 7).apply { putAll(bundle) }.report()
        }
        LogUtil.info("WalletManager", "fetchThirdPartyRechargeInfo success: $result")
    } else {
        LogUtil.warn("WalletManager", "fetchThirdPartyRechargeInfo failed: $result")
    }
}
