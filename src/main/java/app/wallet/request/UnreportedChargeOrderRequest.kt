/*
 * Forwards the unreported-charge-order query to a WalletService created on each call.
 * WalletRepository.fetchUnreportedChargeOrder builds the request, setting id from the last stored
 * record ID or leaving it null when none is stored.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderResult
import com.telvilia.net.request.entity.BaseResponse

/**
 * Returns the raw service response; WalletRepository reads GetUnreportedChargeOrderResult from
 * a successful result.
 */
internal suspend fun unreportedChargeOrderRequest(request: BaseRequest<GetUnreportedChargeOrderReq>): BaseResponse<GetUnreportedChargeOrderResult> {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.getUnreportedChargeOrder(request)
}
