/*
 * Requests the gift-sending coin bill from the wallet service: the caller's CoinWaterBillReq
 * wrapper goes to a freshly created WalletService and its response comes back unchanged.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillReq

internal suspend fun sendGiftBillRequest(request: BaseRequest<CoinWaterBillReq>): com.telvilia.net.request.entity.BaseResponse<com.telvilia.appbase.repository.wallet.proto.CoinWaterBillResult> {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.getSendGiftBill(request)
}
