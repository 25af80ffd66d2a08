package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderReq

/**
 * Returns the raw service response; WalletRepository casts it to ErrorResult and then to
 * GetUnreportedChargeOrderResult.
 */
internal suspend fun unreportedChargeOrderRequest(request: BaseRequest<GetUnreportedChargeOrderReq>): Any? {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.getUnreportedChargeOrder(request)
}
