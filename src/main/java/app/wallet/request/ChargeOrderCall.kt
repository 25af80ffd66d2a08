/*
 * Suspends while WalletService.getChargeOrder handles the wrapped GetChargeOrderReq; the service
 * is requested from ServiceFactory on every call.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.GetChargeOrderReq

suspend fun chargeOrderCall(request: BaseRequest<GetChargeOrderReq>) =
    ServiceFactory.createService(WalletService::class.java).getChargeOrder(request)
